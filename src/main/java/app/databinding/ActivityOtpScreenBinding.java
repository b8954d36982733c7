/*
 * Holds direct references to the OTP screen's views under a NestedScrollView root: the fields otp1
 * to otp6, a hidden pin field, the resend layout and its two labels, a timer label, a back icon, a
 * title, and the verify button and its text. It does no lookup of its own; whoever builds it
 * supplies every view.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/** Binding of activity_otp_screen; OtpScreenFragment looks the views up and passes them in this order. */
public final class ActivityOtpScreenBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final EditText otp1;
    @NonNull public final EditText otp2;
    @NonNull public final EditText otp3;
    @NonNull public final EditText otp4;
    @NonNull public final EditText otp5;
    @NonNull public final EditText otp6;
    @NonNull public final ImageView ivBack;
    @NonNull public final EditText pinHiddenEdittext;
    @NonNull public final LinearLayout resendOtpLayout;
    @NonNull public final TextView resendOtpTv;
    @NonNull public final TextView resendOtpTv1;
    @NonNull public final TextView title;
    @NonNull public final TextView tvTimer;
    @NonNull public final Button verifyBtn;
    @NonNull public final TextView verifyTextTV;

    /**
     * Arguments are positional and many share a type, so swapping two EditTexts or TextViews
     * compiles but binds the wrong view. OPT1ET to OPT6ET go to otp1 to otp6 in that order, and
     * resendotpTV and resendotpTV1 go to resendOtpTv and resendOtpTv1.
     */
    public ActivityOtpScreenBinding(@NonNull NestedScrollView root, @NonNull EditText OPT1ET,
            @NonNull EditText OPT2ET, @NonNull EditText OPT3ET, @NonNull EditText OPT4ET,
            @NonNull EditText OPT5ET, @NonNull EditText OPT6ET, @NonNull ImageView ivBack,
            @NonNull EditText pinHiddenEdittext, @NonNull LinearLayout resendOtpLayout,
            @NonNull TextView resendotpTV, @NonNull TextView resendotpTV1, @NonNull TextView title,
            @NonNull TextView tvTimer, @NonNull Button verifyBtn, @NonNull TextView verifyTextTV) {
        this.root = root;
        this.otp1 = OPT1ET;
        this.otp2 = OPT2ET;
        this.otp3 = OPT3ET;
        this.otp4 = OPT4ET;
        this.otp5 = OPT5ET;
        this.otp6 = OPT6ET;
        this.ivBack = ivBack;
        this.pinHiddenEdittext = pinHiddenEdittext;
        this.resendOtpLayout = resendOtpLayout;
        this.resendOtpTv = resendotpTV;
        this.resendOtpTv1 = resendotpTV1;
        this.title = title;
        this.tvTimer = tvTimer;
        this.verifyBtn = verifyBtn;
        this.verifyTextTV = verifyTextTV;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
