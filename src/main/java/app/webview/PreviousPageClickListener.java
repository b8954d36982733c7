package app.webview;

import android.view.View;
import android.widget.Toast;

import com.myapp.android.webview.FlashcardActivity;

public final class PreviousPageClickListener implements View.OnClickListener {
    public final FlashcardActivity activity;

    public PreviousPageClickListener(FlashcardActivity flashcardActivity) {
        this.activity = flashcardActivity;
    }

    @Override
    public final void onClick(View view) {
        FlashcardActivity flashcardActivity = this.activity;
        // On the first page there is nothing to go back to, so only a toast is shown.
        if (flashcardActivity.viewPager.getCurrentItem() == 0) {
            Toast.makeText(flashcardActivity, "first item", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read the position before any adapter swap, because setting a new adapter can reset the
        // pager's current item.
        int currentItem = flashcardActivity.viewPager.getCurrentItem();
        // FlipClickListener sets the flag while a card shows its back. Rebuilding the adapter
        // inflates fresh card views, so no card stays on its back face and the flag is cleared.
        if (FlashcardPagerAdapter.frontShowing) {
            // Rebuild the adapter so the cards are reset before moving.
            flashcardActivity.adapter = null;
            flashcardActivity.adapter = new FlashcardPagerAdapter(flashcardActivity, flashcardActivity.cards);
            flashcardActivity.viewPager.setAdapter(flashcardActivity.adapter);
            FlashcardPagerAdapter.frontShowing = false;
        }
        flashcardActivity.viewPager.setCurrentItem(currentItem - 1);
    }
}
