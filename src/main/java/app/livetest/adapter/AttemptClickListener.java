/*
 * Handles a click on an upcoming test's row. Only when the trimmed timer label equals the attempt
 * string does it copy the test's course id, id, title, result date and end date into the adapter,
 * set firstAttempt to "1" and start the instruction fetch. While a countdown is still shown, the
 * click does nothing.
 */
package app.livetest.adapter;

import android.view.View;

import com.myapp.android.R;
import com.myapp.android.home.livetest.LiveTestData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AttemptClickListener extends Lambda<Unit> implements Function1<View, Unit> {
   public final LiveTestAdapter.UpcomingViewHolder holder;
   public final LiveTestAdapter owner;
   public final LiveTestData data;

   public AttemptClickListener(LiveTestAdapter.UpcomingViewHolder holder, LiveTestAdapter owner, LiveTestData data) {
      super(1);
      this.holder = holder;
      this.owner = owner;
      this.data = data;
   }

   @Override
   public Unit invoke(View view) {
      Intrinsics.checkNotNullParameter((View)view, "it");
      // AttemptCountdownTimer.onFinish writes this same string into the label, so a click starts a
      // test only after that countdown has ended. Trimming first means surrounding spaces in the
      // label do not block the match.
      if (Intrinsics.areEqual(StringsKt.trim(this.holder.timerText.getText().toString()).toString(),
              this.owner.activity.getResources().getString(R.string.attempt))) {
         this.owner.courseId = this.data.getCourseId();
         this.owner.currentTestId = this.data.getId();
         this.owner.testTitle = this.data.getTitle();
         this.data.getTotalQuestions();
         this.owner.resultDate = this.data.getResultDate();
         this.owner.firstAttempt = "1";
         this.owner.endDate = this.data.getEndDate();
         this.data.getSubmission_type();
         this.owner.startInstructionFetch();
      }

      return Unit.INSTANCE;
   }
}
