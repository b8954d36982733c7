package com.myapp.android.webview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.model.FlashData;

import java.util.ArrayList;

import app.webview.FlashcardPagerAdapter;
import app.webview.PreviousPageClickListener;

/**
 * Flashcards (extra flash_data: a JSON array of terms and descriptions), one card a page: a tap
 * turns the card over, a swipe or the previous button moves between cards.
 */
public class FlashcardActivity extends MyAppBaseActivity {
    public ViewPager viewPager;
    public FlashcardPagerAdapter adapter;
    public ArrayList<FlashData> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);
        // A missing extra makes Gson return null, which the next line handles. Malformed JSON
        // throws instead.
        cards = new Gson().fromJson(getIntent().getStringExtra("flash_data"), new TypeToken<ArrayList<FlashData>>() {}.getType());
        // Keeps null away from the adapter: no cards gives an empty pager.
        if (cards == null) cards = new ArrayList<>();
        viewPager = findViewById(R.id.flash_pager);
        adapter = new FlashcardPagerAdapter(this, cards);
        viewPager.setAdapter(adapter);
        findViewById(R.id.flash_previous).setOnClickListener(new PreviousPageClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
