package com.myapp.android.liveTest.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.livetest.refresh.CompletedLiveTestFragment
import app.livetest.refresh.OngoingLiveTestFragment
import app.livetest.refresh.UpcomingTestFragment
import app.livetest.tabs.TabConfigurator
import app.util.singleClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity

/**
 * The live tests screen: ongoing, upcoming and completed tests in tabs. Opened from the side menu,
 * the home quick link and home tabs; an optional "revert_api" extra narrows the lists.
 */
class MyAppLiveTestActivity : MyAppBaseActivity() {

    /** Sent with every list request. */
    var revertApi: String = ""
    /** When the screen opened (epoch seconds); upcoming tests count down from it. */
    var startTimeSeconds: Long = 0
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_app_live_test)
        // A missing extra becomes "", so list requests never carry null.
        revertApi = intent.getStringExtra("revert_api") ?: ""
        // Taken once before the pages exist, so every tab counts from the same moment; 123456 ms
        // gives 123 s.
        startTimeSeconds = System.currentTimeMillis() / 1000
        viewPager = findViewById(R.id.view_pager)
        val adapter = LiveTestPagerAdapter(
            this, listOf(getString(R.string.ongoing), getString(R.string.upcoming), getString(R.string.completed))
        )
        viewPager.adapter = adapter
        // Attach only after the pager has its adapter.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), viewPager, TabConfigurator(adapter, this)).attach()
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
    }

    class LiveTestPagerAdapter(activity: FragmentActivity, @JvmField val titles: List<String>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = titles.size

        /**
         * Follows the title order; 2 and above get completed tests.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> OngoingLiveTestFragment()
            1 -> UpcomingTestFragment()
            else -> CompletedLiveTestFragment()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
