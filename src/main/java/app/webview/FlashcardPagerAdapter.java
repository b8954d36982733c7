/*
 * Feeds a ViewPager with flip cards built from a list of FlashData. Each page shows a term on its
 * front and a description on its back. A tap on a page's cover hands the flip to
 * FlipClickListener, which uses the adapter's two animator fields. Whether the front is showing is
 * kept in a single static flag shared by every card and every adapter instance, not by each card.
 */
package app.webview;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.myapp.android.R;
import com.myapp.android.model.FlashData;

import java.util.ArrayList;

public class FlashcardPagerAdapter extends PagerAdapter {
    public AnimatorSet backAnimator;
    public final Context context;
    public ArrayList<FlashData> cards;
    public AnimatorSet frontAnimator;

    /**
     * This flag is static, so its value outlives any one adapter; it starts false and is read and
     * toggled by FlipClickListener.
     */
    public static boolean frontShowing;

    @SuppressLint("ResourceType")
    public FlashcardPagerAdapter(Context context, ArrayList<FlashData> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        ArrayList<FlashData> arrayList = this.cards;
        // A null or empty list yields zero pages, so the pager shows nothing instead of throwing.
        if (arrayList == null || arrayList.isEmpty()) {
            return 0;
        }
        return this.cards.size();
    }

    @Override
    @SuppressLint({"ResourceType"})
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        try {
            Object systemService = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = ((LayoutInflater) systemService).inflate(R.layout.flash_view_adapter, viewGroup, false);
            RelativeLayout frontLayout = view.findViewById(R.id.layout_front);
            TextView frontText = view.findViewById(R.id.text_front);
            TextView backText = view.findViewById(R.id.text_back);
            RelativeLayout backLayout = view.findViewById(R.id.layout_back);
            RelativeLayout cover = view.findViewById(R.id.flashCover);
            TextView turnView = view.findViewById(R.id.turn);
            // Both animators are loaded again on every page instantiation and overwrite the
            // fields, so every card's listener uses whichever pair was loaded last.
            Object frontLoaded = AnimatorInflater.loadAnimator(this.context, R.anim.front_animator);
            this.frontAnimator = (AnimatorSet) frontLoaded;
            Object backLoaded = AnimatorInflater.loadAnimator(this.context, R.anim.back_animator);
            this.backAnimator = (AnimatorSet) backLoaded;
            // A large camera distance keeps the flip animation from distorting the card.
            float distance = this.context.getResources().getDisplayMetrics().density * 8000.0f;
            // For example, a screen density of 2.0 gives a camera distance of 16000.
            frontLayout.setCameraDistance(distance);
            frontText.setCameraDistance(distance);
            backLayout.setCameraDistance(distance);
            backText.setCameraDistance(distance);
            frontText.setText(this.cards.get(position).getTerms());
            backText.setText(this.cards.get(position).getDescription());
            cover.setOnClickListener(new FlipClickListener(this, frontLayout, backLayout, position, turnView));
            viewGroup.addView(view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page is keyed by its own root view, because instantiateItem returns that view as
        // the key.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The key is the page's root view, so it can be removed from the container directly.
        viewGroup.removeView((View) obj);
    }
}
