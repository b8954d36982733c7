/*
 * Countdown for the test screen that ticks about once per second. Each tick shows the remaining
 * time on the activity's timer and saves it on the test's basic data. When the time runs out, it
 * shows a time-out dialog whose Ok button leads to handleTimeOut.
 */
package app.quiz.instruction;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;

import com.myapp.android.R;
import com.myapp.android.testSerise.TestSeriseActivity;
import com.myapp.android.testSerise.model.Data;
import com.myapp.android.testSerise.model.TestBasic;
import com.myapp.android.testSerise.model.TestseriesBase;

import app.databinding.TestSeriseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TestCountDownTimer extends CountDownTimer {
    public final TestSeriseActivity activity;

    public TestCountDownTimer(long j, TestSeriseActivity testSeriseActivity) {
        // The first argument is the total duration in milliseconds; 1000 makes onTick fire about
        // once per second.
        super(j, 1000);
        this.activity = testSeriseActivity;
    }

    @Override
    public void onFinish() {
        if (!this.activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.time_out));
            builder.setMessage(this.activity.getResources().getString(R.string.time_over_message));
            // The dialog is not cancelable, so the user has to press Ok to leave it.
            builder.setCancelable(false);
            Spanned fromHtml = Html.fromHtml("<font color='#000000'>Ok</font>");
            builder.setNegativeButton(fromHtml, new CancelAndExitListener(this.activity));
            AlertDialog create = builder.create();
            // isFinishing is checked again just before show, because the dialog needs a live
            // activity window.
            if (!this.activity.isFinishing()) {
                create.show();
            }
        }
    }

    @Override
    public void onTick(long j) {
        // Integer division drops the fraction, so 65,400 ms gives 65 s, which formatTime turns
        // into text.
        long seconds = j / 1000;
        String formatTime = this.activity.formatTime((int) seconds);
        TestSeriseBinding binding = this.activity.binding;
        // binding must be non-null by the first tick, or this check throws.
        Intrinsics.checkNotNull(binding);
        binding.timer.setText(formatTime);
        TestseriesBase testseriesBase = this.activity.testseries;
        Data data;
        TestBasic testBasic;
        if (testseriesBase != null && (data = testseriesBase.getData()) != null) {
            testBasic = data.getTestBasic();
        } else {
            testBasic = null;
        }
        if (testBasic != null) {
            // Stores the raw milliseconds, not the rounded seconds; the step is skipped when
            // testseries, its data or its test basic is null.
            testBasic.setTimeRemaining(j);
        }
    }
}
