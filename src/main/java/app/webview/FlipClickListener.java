/*
 * Flips one flashcard on tap. It swaps which of the adapter's shared animators targets the front
 * and back layouts, then starts both. The static FlashcardPagerAdapter.frontShowing flag picks the
 * direction and is toggled on each tap, and the turn icon's left drawable is switched to match.
 * Because the flag is static, the direction depends on the last flip made on any card.
 */
package app.webview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.android.R;

public final class FlipClickListener implements View.OnClickListener {
    public final FlashcardPagerAdapter adapter;
    public final RelativeLayout backLayout;
    public final RelativeLayout frontLayout;
    public final int position;
    public final TextView turnView;

    public FlipClickListener(FlashcardPagerAdapter flashcardPagerAdapter, RelativeLayout frontLayout, RelativeLayout backLayout, int position, TextView turnView) {
        this.adapter = flashcardPagerAdapter;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.position = position;
        this.turnView = turnView;
    }

    @Override
    public final void onClick(View view) {
        FlashcardPagerAdapter flashcardPagerAdapter = this.adapter;
        RelativeLayout frontLayout = this.frontLayout;
        RelativeLayout backLayout = this.backLayout;
        int position = this.position;
        TextView turnView = this.turnView;
        // When the flag is true, the front layout gets the back animator and the back layout gets
        // the front animator; the else branch assigns them the other way round.
        if (FlashcardPagerAdapter.frontShowing) {
            flashcardPagerAdapter.backAnimator.setTarget(frontLayout);
            flashcardPagerAdapter.frontAnimator.setTarget(backLayout);
            flashcardPagerAdapter.frontAnimator.start();
            flashcardPagerAdapter.backAnimator.start();
            FlashcardPagerAdapter.frontShowing = false;
            // Only this branch writes the card's selection field in FlashData, and it sets it to
            // false.
            flashcardPagerAdapter.cards.get(position).setIs_selectecd(false);
            turnView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rotate_right, 0, 0, 0);
        } else {
            flashcardPagerAdapter.frontAnimator.setTarget(frontLayout);
            flashcardPagerAdapter.backAnimator.setTarget(backLayout);
            flashcardPagerAdapter.backAnimator.start();
            flashcardPagerAdapter.frontAnimator.start();
            FlashcardPagerAdapter.frontShowing = true;
            turnView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rotate_left, 0, 0, 0);
        }
    }
}
