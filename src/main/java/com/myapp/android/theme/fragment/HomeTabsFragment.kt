/*
 * Builds the home screen from home data that is either already cached as a JSON string in
 * Constants.HOME_DATA or fetched from the home endpoint. onViewCreated sets up the grid and calls
 * loadHomeData, which renders the cache or calls fetchHomeData; the response then reaches
 * SuccessCallBack and handleHomeResponse, which caches the payload and renders it. Rendering is
 * split into setupHomeTabs (two featured cards plus the grid), setupBanner (an auto-scrolling
 * pager) and startFooterSlider (a single image rotated through handler). The click-and-earn row
 * depends on the coin value in the activity's view model and a stored timestamp. onPause stops the
 * timer and sliders and onResume restarts them.
 */
package com.myapp.android.theme.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.myapp.android.downloadHierarchy.activity.DownloadhierarchyActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.liveClass.activity.SuggestedVideosActivity
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity
import com.myapp.android.liveTest.activity.SuggestedTestActivity
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.model.theme.Data
import com.myapp.android.model.theme.HomeTab
import com.myapp.android.room.MyAppRoom
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.theme.activity.ThemeActivity
import app.home.adapter.AdvertisementPagerAdapter
import app.home.adapter.HomeTabsAdapter
import app.theme.home.listeners.HomeTabsRefreshListener
import app.theme.home.listeners.AdSlideshowRunnable
import app.theme.home.listeners.AdPageChangeListener
import app.theme.drawable.GradientBackground
import app.theme.callbacks.HomeTabListener
import app.config.AppState
import app.util.GridSpacingItemDecoration
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import app.databinding.FragmentTabsHomeBinding
import app.client.core.config.Constants
import com.bumptech.glide.load.engine.DiskCacheStrategy
import retrofit2.Call
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import com.myapp.android.R

/**
 * Acts as its own network callback and as the click listener for the tab grid, so the API result
 * and tab taps both come back to this instance. Most methods reach views through binding!!, so
 * they must run only while the view exists.
 */
class HomeTabsFragment : Fragment(), ApiCaller.ApiCallback, HomeTabListener {


    /**
     * Created in onViewCreated with this fragment as its listener. Taps on grid items come back
     * through onHomeTabSelected.
     */
    lateinit var homeTabsAdapter: HomeTabsAdapter
    /**
     * Parsed home data, set by loadHomeData or handleHomeResponse. Readers outside those paths
     * check isInitialized first.
     */
    lateinit var homedata: Data

    /**
     * The click-and-earn countdown. It is kept so a new countdown or onPause can cancel the
     * running one.
     */
    private var clickEarnsTimer: CountDownTimer? = null
    /**
     * Set in onCreateView and cleared in onDestroy. Between those points the code treats it as
     * non-null.
     */
    @JvmField
    var binding: FragmentTabsHomeBinding? = null
    lateinit var networkCall: ApiCaller

    /**
     * Holds the pending footer-slider task so onPause and handleHomeResponse can remove it from
     * handler before another one is posted.
     */
    @JvmField
    var sliderRunnable: Runnable? = null
    /**
     * The index of the footer image shown now. startFooterSlider resets it to 0, and it is passed
     * to the activity when the footer image is tapped.
     */
    @JvmField
    var bannerPosition = 0
    /**
     * Assigned only in setupHomeTabs, at the moment parentCard is made visible. The card is GONE
     * otherwise, so its click cannot reach this field unset.
     */
    private lateinit var currentAffairHomeTab: HomeTab
    /**
     * Same rule as currentAffairHomeTab, tied to parentCard2.
     */
    private lateinit var todayTopicTestHomeTab: HomeTab
    /**
     * Shared Glide options for the non-GIF featured-card icons: a placeholder while loading, full
     * disk caching and no transition or transform.
     */
    private val bannerOptions: RequestOptions =
        RequestOptions().centerCrop().placeholder(R.drawable.placeholderbook)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
            .dontAnimate().dontTransform()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the Room database before any view work.
        MyAppRoom.getAppDatabase(requireContext())
        // The ApiCaller is built once per fragment instance, before the view, so fetchHomeData can
        // use it as soon as onViewCreated runs.
        networkCall = ApiCaller(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's inflater parameter is not used here; the binding is inflated with the
        // fragment's own layoutInflater and is not attached to container.
        binding = FragmentTabsHomeBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point binding is null. hideRefreshing and ErrorCallBack guard against that,
        // but most other methods use binding!!.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the grid and pager adapters so the destroyed view hierarchy does not keep them.
        binding!!.mainCatList.adapter = null
        binding!!.viewPager.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses everything time-driven: the countdown, the banner auto-scroll and the footer
        // slider. onResume restarts each one.
        clickEarnsTimer?.cancel()
        stopBannerAutoScroll()

        // Stop the footer slider
        sliderRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Shows the stored user's name followed by " !", and leaves the text unchanged when there
        // is no user or no name.
        val userData = PreferencesHelper.getInstance().userData
        if (userData != null) {
            val name = userData.name
            if (name != null) {
                binding!!.userName.text = "$name !"
            }
        }
        // The countdown is only rebuilt when the click-and-earn row is showing and the coin value
        // is above zero.
        if (binding!!.clickEarnsLayout.visibility == View.VISIBLE) {
            (activity as ThemeActivity).testLangViewModel.closeAddCoins.value?.let {
                if (it.toInt() > 0) showClickEarnsTimer(it.toInt())
            }
        }

        // Restart the footer slider stopped in onPause
        startFooterSlider()
        // Auto-scroll restarts only when the pager has an adapter with at least one page. An empty
        // or detached pager is left stopped.
        if (binding!!.viewPager.adapter != null && binding!!.viewPager.adapter?.count!! > 0) {
            binding!!.viewPager.startAutoScroll()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception while wiring the view is printed and the refresh spinner is hidden, so the
        // screen never stays stuck in the refreshing state.
        try {
            binding!!.topBg.visibility = GONE

            binding!!.myAccess.visibility = GONE

            homeTabsAdapter = HomeTabsAdapter(this, requireContext(), 0)
            // Three-column grid of home tabs with item spacing
            binding!!.mainCatList.apply {
                // The span count here and the column count in the spacing decoration must match,
                // both 3, or the spacing will not line up with the columns.
                layoutManager = GridLayoutManager(requireContext(), 3)
                addItemDecoration(GridSpacingItemDecoration(3, 20, false))
                adapter = homeTabsAdapter
                // Nested scrolling is off so the grid scrolls with its parent instead of on its
                // own.
                isNestedScrollingEnabled = false
            }
            // Called only after the grid adapter exists, because loadHomeData may call
            // setupHomeTabs or fetchHomeData, and both submit lists to homeTabsAdapter.
            loadHomeData()


            binding!!.morning.text = (requireActivity() as ThemeActivity).getMorningText()

            binding!!.swipeRefresh.setOnRefreshListener(
                HomeTabsRefreshListener(this)
            )

            // Routes to the bottom-navigation destination. All items are unchecked first, and
            // selecting the item then drives the activity's own navigation.
            binding!!.myLibrary.singleClick {
                (activity as ThemeActivity).binding!!.bottomNavView.resetBottomNavSelection()
                (activity as ThemeActivity).binding!!.bottomNavView.selectedItemId =
                    R.id.myLibrary
            }



            binding!!.liveclass.singleClick {
                (activity as ThemeActivity).binding!!.bottomNavView.resetBottomNavSelection()
                (activity as ThemeActivity).binding!!.bottomNavView.selectedItemId =
                    R.id.myLiveClass
            }

            binding!!.livetest.singleClick {
                AppUtils.launchActivity(Intent(activity, MyAppLiveTestActivity::class.java), activity)
            }



            // The gate uses a stored start time in seconds, read from the "time" preference. If
            // nothing is stored (0) the reward runs at once. Otherwise the reward runs only once
            // more seconds have passed than rewardIntervalMinutes times 60, or 28800 seconds when
            // no interval is set. For example, with an interval of 60 the limit is 3600, so a diff
            // of 4000 earns and a diff of 3000 shows the toast.
            binding!!.clickEarnsLayoutTab.singleClick(500L, {
                val timer =
                    PreferencesHelper.getInstance().preferences.getLong(
                        "time",
                        0
                    )
                if (timer == 0L) {
                    (activity as ThemeActivity).addRewardReferEarn()
                } else {
                    val currentTimeStamp = System.currentTimeMillis() / 1000
                    val diff = currentTimeStamp - timer
                    val activity = activity as ThemeActivity
                    val value = activity.testLangViewModel.rewardIntervalMinutes.value

                    val maxDiff = value?.times(60) ?: 28800
                    if (diff > maxDiff) {
                        activity.addRewardReferEarn()
                    } else {
                        requireActivity().toast("You can earn coin after some time...")
                    }
                }
            })


            binding!!.parentCard.singleClick(500L, {
                onHomeTabSelected(currentAffairHomeTab)
            })

            binding!!.parentCard2.singleClick(500L, {
                onHomeTabSelected(todayTopicTestHomeTab)
            })


            (activity as ThemeActivity).testLangViewModel.closeAddCoins.observe(viewLifecycleOwner) { coins ->
                if (coins > 0.0) {
                    binding!!.clickEarnsLayout.visibility = View.VISIBLE

                    binding!!.clickEarnsLayoutTitle.text = "Click & Earns ${coins.toInt()} Coins"
                } else {
                    binding!!.clickEarnsLayout.visibility = View.GONE
                }
                // The coin value can arrive after the home tabs: the featured cards follow it.
                if (::homedata.isInitialized && homedata.home_tabs.isNotEmpty()) setupHomeTabs()

            }


            // Passes the type "3" ads, the same filter startFooterSlider uses, together with the
            // index currently shown, so the activity can act on the image on screen.
            binding!!.bottomImage.singleClick(500L, {
                val list = homedata.advertisement.filter { it.banner_type == "3" }.toMutableList()
                (requireActivity() as ThemeActivity).bannerData(
                    list,
                    bannerPosition, requireActivity()
                )
            })


        } catch (e: Exception) {
            e.printStackTrace()
            hideRefreshing()
        }
    }

    /**
     * Group id 0 is briefly made non-exclusive so every item can be unchecked, which an exclusive
     * group does not allow. It is then made exclusive again so later selections stay single.
     */
    fun BottomNavigationView.resetBottomNavSelection() {
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isChecked = false
        }
        menu.setGroupCheckable(0, true, true)
    }

    /**
     * Both branches build the same getHome call from the encrypted JSON of an EncryptionData. Only
     * a matching endpoint string sets theme to "primary" before it is serialized.
     */
    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String> {
        val encryptionData = EncryptionData()
        val call: Call<String>
        if (apitype == "https://api.learnhub.example/index.php/api/master_hit/get_home") {
            encryptionData.theme = "primary"
            call = service.getHome(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
        } else {
            call = service.getHome(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
        }
        return call
    }

    override fun SuccessCallBack(
        response: JSONObject?,
        TAG_STR: String?,
        apitype: String?,
        isRefresh: Boolean
    ) {
        try {
            // Only responses tagged with the home endpoint, the same string fetchHomeData passes,
            // are handled. Any other tag only hides the spinner in finally.
            if (TAG_STR == "https://api.learnhub.example/index.php/api/master_hit/get_home") {
                // A "status" other than "true" is an error. With an auth_code it goes to
                // handleApiError; otherwise the empty state and the server message are shown. A
                // null response does neither.
                if (response?.optString("status").equals("true")) {
                    if (response != null) {
                        handleHomeResponse(response)
                    }
                } else {
                    if (response != null) {
                        if (response.has("auth_code")) {
                            handleApiError(
                                requireContext(),
                                response.getString("auth_code"),
                                response.getString("message"), false
                            )
                        } else {
                            showNoData()
                            requireActivity().toast(
                                response.optString("message")
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while handling the response are ignored; the refresh indicator is still hidden
        } finally {
            // In finally, so the spinner stops whether the response was handled, rejected or
            // threw.
            hideRefreshing()
        }
    }

    /**
     * A network or parse failure toasts the message when both it and the activity exist.
     * showNoData is guarded because this callback can arrive after onDestroy has cleared binding.
     */
    override fun ErrorCallBack(message: String?, TAG_STR: String?, apitype: String?) {
        message?.let { msg -> activity?.let { it.toast(msg) } }
        hideRefreshing()
        if (binding != null) showNoData()
    }


    /**
     * Rebuilds the top pager from bannerList. With items, it stops the old auto-scroll, attaches a
     * new adapter, auto-scrolls every 2000 ms in a cycle and starts the counter at "1/n". With no
     * items, it stops scrolling, detaches the adapter and hides the banner area.
     */
    private fun setupBanner() {
        if (bannerList.isNotEmpty()) {
            stopBannerAutoScroll()
            binding!!.constraintBanner.visibility = VISIBLE
            binding!!.dotRelativeLayout.visibility = VISIBLE
            val bannerListCopy = bannerList
            // The page-change listener gets the same list and this fragment, so it can react to
            // the page that is showing.
            binding!!.viewPager.addOnPageChangeListener(AdPageChangeListener(bannerListCopy, this))
            val adapter = AdvertisementPagerAdapter(
                requireContext(), bannerListCopy
            )

            binding!!.viewPager.apply {
                this.adapter = adapter
                startAutoScroll()
                setInterval(2000)
                setCycle(true)
                clipToPadding = false
            }

            binding!!.dot1.setViewPager(binding!!.viewPager)
            binding!!.bannerpos.text = "1/" + bannerListCopy.size.toString()

        } else {
            stopBannerAutoScroll()
            binding!!.viewPager.adapter = null
            binding!!.dotRelativeLayout.visibility = GONE
            binding!!.constraintBanner.visibility = GONE

        }
    }

    /**
     * Filled by loadHomeData and handleHomeResponse with the type "0" and "2" ads only, and
     * cleared before each refill so entries are not added twice.
     */
    private var bannerList = mutableListOf<Advertisement>()

    /**
     * Runs the footer slider's delayed posts. It is public so the runnable, which is given this
     * fragment, can use it.
     */
    @JvmField
    val handler = Handler()
    /**
     * Cached path: parse Constants.HOME_DATA, then show tabs, timer, banner and notification count
     * without a network call, using 1 as the count when none is stored. Empty cache: show the
     * spinner and fetch. Runs again from the refresh listener, given this fragment, and from
     * onViewCreated.
     */
    fun loadHomeData() {

        if (Constants.HOME_DATA.isNotEmpty()) {
            homedata =
                Gson().fromJson(Constants.HOME_DATA, Data::class.java)
            bannerList.clear()
            if (homedata.home_tabs.isNotEmpty()) {
                setupHomeTabs()
            }

            if (binding!!.clickEarnsLayout.visibility == View.VISIBLE) {
                (activity as ThemeActivity).testLangViewModel.closeAddCoins.value?.let {
                    showClickEarnsTimer(it.toInt())
                }
            }

            if (homedata.advertisement.isNotEmpty()) {
                // For example, ads of types "0", "2" and "3" give a bannerList holding the first
                // two; type "3" is left for the footer slider.
                val dummyList = homedata.advertisement.filter { it.banner_type == "0"||it.banner_type == "2" }.toMutableList()
                bannerList.addAll(dummyList)
            }

            setupBanner()

            (requireActivity() as ThemeActivity).testLangViewModel.updateNotificationCount(
                PreferencesHelper.getInstance()
                    .preferences.getInt("notification_count", 1)
            )
        } else {
            binding!!.swipeRefresh.isRefreshing = true
            bannerList.clear()
            fetchHomeData()
        }
    }

    /**
     * Clears what is on screen before the request: it stops the auto-scroll, detaches the pager
     * and empties the grid. The response then rebuilds them through handleHomeResponse.
     */
    private fun fetchHomeData() {
        stopBannerAutoScroll()
        binding!!.viewPager.adapter = null
        homeTabsAdapter.submitList(null)
        networkCall.callApi("https://api.learnhub.example/index.php/api/master_hit/get_home", "", false, false)
    }

    /**
     * Finds the two featured tabs by title, ignoring case. Each card is hidden first and shown
     * again only when its tab exists and the coin value is above zero, so a later call with no
     * coins hides it.
     */
    private fun setupHomeTabs() {
        val currentAffairTab = homedata.home_tabs.firstOrNull {
            it.title.equals("Current Affairs Test", ignoreCase = true)
        }

        val todayTopicTab = homedata.home_tabs.firstOrNull {
            it.title.equals("Today's Topic Wise Test", ignoreCase = true)
        }
        binding!!.parentCard.visibility = GONE
        if (currentAffairTab != null && ((activity as ThemeActivity).testLangViewModel.closeAddCoins.value
                ?: 0.0) > 0.0
        ) {
            currentAffairHomeTab = currentAffairTab
            binding!!.parentCard.visibility = VISIBLE
            // GIF icons are detected by the ".gif" suffix and loaded as animated GIFs without
            // bannerOptions. Other icons use the shared options.
            if (currentAffairTab.icon.toString().endsWith(".gif", ignoreCase = true)) {
                Glide.with(requireActivity()).asGif()
                    .load(currentAffairTab.icon)
                    .into(
                        binding!!.curentAffairImage
                    )
            } else {

                Glide.with(requireActivity())
                    .load(currentAffairTab.icon).apply(
                        bannerOptions
                    ).into(binding!!.curentAffairImage)
            }

            binding!!.curentAffairImageTitle.text = currentAffairTab.title

            // Colours missing from the tab fall back to the same fixed colour for both ends. A
            // value that is present must be a format Color.parseColor accepts, or it throws.
            val startColor = Color.parseColor(currentAffairTab.top_color ?: "#fb6705")
            val endColor = Color.parseColor(currentAffairTab.bottom_color ?: "#fb6705")

            binding!!.curretAffairTab.background = GradientBackground(startColor, endColor)

        }
        binding!!.parentCard2.visibility = GONE
        if (todayTopicTab != null && ((activity as ThemeActivity).testLangViewModel.closeAddCoins.value
                ?: 0.0) > 0.0
        ) {
            todayTopicTestHomeTab = todayTopicTab
            binding!!.parentCard2.visibility = VISIBLE
            if (todayTopicTab.icon.toString().endsWith(".gif", ignoreCase = true)) {
                Glide.with(requireActivity()).asGif()
                    .load(todayTopicTab.icon)
                    .into(
                        binding!!.todayTopicTestTabImage
                    )
            } else {

                Glide.with(requireActivity())
                    .load(todayTopicTab.icon).apply(
                        bannerOptions
                    ).into(binding!!.todayTopicTestTabImage)
            }
            binding!!.todayTopicTestTabTitle.text = todayTopicTab.title

            val startColor = Color.parseColor(todayTopicTab.top_color ?: "#fb6705")
            val endColor = Color.parseColor(todayTopicTab.bottom_color ?: "#fb6705")

            binding!!.todayTopicTesttab.background = GradientBackground(startColor, endColor)


        }

        // The grid gets a copy of the tabs with the first entry of each featured title removed,
        // whether or not the card is shown. For example, [A, Current Affairs Test, B] becomes [A,
        // B].
        homeTabsAdapter.submitList(homedata.getHome_tabs().toMutableList().apply {
            indices.firstOrNull {
                this[it].title.equals("Current Affairs Test", ignoreCase = true)
            }?.let { removeAt(it) }
            indices.firstOrNull {
                this[it].title.equals(
                    "Today's Topic Wise Test",
                    ignoreCase = true
                )
            }?.let { removeAt(it) }
        })


    }


    /**
     * Needs cached data, a parsed homedata and at least one type "3" ad. It shows the first image
     * at once, and only schedules rotation when footer_slider_interval is a positive whole number
     * of seconds; for example "5" posts the runnable after 5000 ms. An empty or zero interval
     * leaves a static image.
     */
    private fun startFooterSlider() {
        val isHomeSliderAvailable =
            Constants.HOME_DATA.isNotEmpty() && ::homedata.isInitialized && homedata.advertisement.filter { it.banner_type == "3" }
                .toMutableList().isNotEmpty()
        if (isHomeSliderAvailable) {
            val Home_Slider_List = homedata.advertisement.filter { it.banner_type == "3" }.toMutableList()
            binding!!.constraintBottom.visibility = VISIBLE
            bannerPosition = 0
            Glide.with(requireActivity())
                .load(Home_Slider_List[bannerPosition].getUrl())
                .apply(
                    RequestOptions().placeholder(R.mipmap.placeholder_16_9)
                        .error(R.mipmap.placeholder_16_9)
                )
                .into(binding!!.bottomImage)


            if (Constants.footer_slider_interval.isNotEmpty() && Integer.parseInt(
                    Constants.footer_slider_interval
                ) > 0
            ) {
                val interval = Integer.parseInt(Constants.footer_slider_interval) * 1000
                sliderRunnable = AdSlideshowRunnable(Home_Slider_List, this, interval)
                handler.postDelayed(sliderRunnable!!, interval.toLong())
            }
        }
    }

    /**
     * Caches the raw "data" object in Constants.HOME_DATA, which lets later loadHomeData calls
     * skip the network. It also stores the footer interval and the AppState switches before
     * parsing into homedata.
     */
    private fun handleHomeResponse(response: JSONObject) {
        val jsonObject = response.getJSONObject("data")
        Constants.HOME_DATA = jsonObject.toString()
        Constants.footer_slider_interval = jsonObject.optString("footer_slider_interval")
        // the server's switches for the run: group chat, the watch-time limit, the click gate's mode
        AppState.groupChat = jsonObject.optString("group_chat")
        AppState.timerEnabled = jsonObject.optString("timer_enabled")
        AppState.mode = jsonObject.optString("mode")
        bannerList.clear()
        homedata =
            Gson().fromJson(
                Constants.HOME_DATA,
                Data::class.java
            )
        if (binding!!.clickEarnsLayout.visibility == View.VISIBLE) {
            (activity as ThemeActivity).testLangViewModel.closeAddCoins.value?.let {
                showClickEarnsTimer(it.toInt())
            }
        }
        // The notification count is saved with commit() so loadHomeData can read it from the cache
        // path, and it is pushed to the view model at once.
        if (jsonObject.has("notification")) {
            val notificationJson = jsonObject.getJSONObject("notification")
            val count = notificationJson.getString("count")
            PreferencesHelper.getInstance().editor
                .putInt("notification_count", count.toInt()).commit()
            (requireActivity() as ThemeActivity).testLangViewModel.updateNotificationCount(count.toInt())
        }


        if (homedata.home_tabs != null && homedata.advertisement != null) {
            // Empty state only when both tabs and ads are empty. Having either one shows the
            // content layout again, if the no-data view was showing.
            if (homedata.home_tabs.size == 0 && homedata.advertisement.size == 0) {

                showNoData()
            } else {
                if (homedata.advertisement.size > 0) {
                    val dummyList = homedata.advertisement.filter { it.banner_type == "0"||it.banner_type == "2" }.toMutableList()
                    bannerList.addAll(dummyList)
                }
                if (binding!!.noDataFoundLayout.noDataFoundRL.visibility == View.VISIBLE) {

                    binding!!.visibleLayout.visibility = View.VISIBLE
                    binding!!.noDataFoundLayout.noDataFoundRL.visibility = View.GONE
                }
                setupHomeTabs()
                setupBanner()
                val isHomeSliderAvailable = homedata.advertisement.filter { it.banner_type == "3" }
                    .toMutableList().isNotEmpty()
                // Any pending slider post is removed before startFooterSlider posts a new one, so
                // two rotations never run at the same time.
                if (isHomeSliderAvailable) {
                    sliderRunnable?.let { handler.removeCallbacks(it) }
                    startFooterSlider()
                }
            }
        }
    }

    /**
     * Idempotent: the content is hidden and the no-data view shown only on the first call, so
     * repeated errors do nothing more.
     */
    private fun showNoData() {
        if (binding!!.noDataFoundLayout.noDataFoundRL.visibility != View.VISIBLE) {
            stopBannerAutoScroll()
            binding!!.visibleLayout.visibility = GONE
            binding!!.noDataFoundLayout.noDataFoundRL.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the pager's queued scroll message, what 0 names in its handler. Nothing is done
     * without an adapter or pages.
     */
    private fun stopBannerAutoScroll() {
        if (binding!!.viewPager.adapter != null) {
            if (binding!!.viewPager.adapter?.count!! > 0) {
                binding!!.viewPager.scrollHandler.removeMessages(0)
            }
        }
    }

    /**
     * Shows the time left before the next earn. For example, an interval of 30 minutes, a stored
     * time of 1000 and a current time of 1600 give diff 600 and 1800 - 600 = 1200 seconds, so a
     * countdown from 1,200,000 ms. Nothing starts when no time is stored, no interval is set or
     * the time is already up; b is the coin count shown when it ends.
     */
    private fun showClickEarnsTimer(b: Int) {

        val preferences = PreferencesHelper.getInstance().preferences
        val timer = preferences.getLong("time", 0)
        if (timer != 0L) {
            val currentTimeStamp = System.currentTimeMillis() / 1000
            val diff = currentTimeStamp - timer
            val activity = activity as ThemeActivity
            activity.testLangViewModel.rewardIntervalMinutes.value?.let { minutes ->
                val actualTime = minutes * 60 - diff
                if (actualTime > 0) {
                    clickEarnsTimer?.cancel()
                    clickEarnsTimer = object : CountDownTimer(actualTime * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Splits the remaining time into hours, minutes and seconds: 3,725,000
                            // ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds,
                            // shown as 01:02:05.
                            val hms = String.format(
                                "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(
                                        millisUntilFinished
                                    )
                                ),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(
                                        millisUntilFinished
                                    )
                                )
                            )
                            binding!!.clickEarnsLayoutTitle.text =
                                "(HH:MM:SS) $hms"
                        }

                        override fun onFinish() {
                            binding!!.clickEarnsLayoutTitle.text =
                                "Click & Earns $b Coins"
                        }
                    }.start()
                }
            }

        }
    }

    /**
     * Null-safe, so it can be called from callbacks that arrive after the view is gone.
     */
    private fun hideRefreshing() {
        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding!!.swipeRefresh.isRefreshing = false
        }
    }

    override fun onHomeTabSelected(homeTab: HomeTab) {
        // A tab with a null type is ignored, and so is any type not listed below. Types "2" and
        // "12" open SubCatActivity with only revert_api and title. The wider set further down also
        // passes the wildcard flag and the tab's id, type and name.
        when (homeTab.type ?: return) {
            "2", "12" -> {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("revert_api", homeTab.revert_api)
                intent.putExtra("title", homeTab.title)
                AppUtils.launchActivity(intent, activity)
            }

            "5" -> {
                AppUtils.launchActivity(Intent(activity, MyAppLiveTestActivity::class.java), activity)
            }

            "4" -> {
                val intent = Intent(activity, SuggestedVideosActivity::class.java)
                intent.putExtra("revert_api", homeTab.revert_api)
                AppUtils.launchActivity(intent, activity)
            }

            "8" -> {
                AppUtils.launchActivity(Intent(activity, DownloadhierarchyActivity::class.java), activity)
            }

            "6" -> {
                val intent = Intent(activity, SuggestedTestActivity::class.java)
                intent.putExtra("revert_api", homeTab.revert_api)
                AppUtils.launchActivity(intent, activity)
            }

            "9", "10", "11", "13", "14", "15", "16" -> {
                val intent = Intent(activity, SubCatActivity::class.java)
                intent.putExtra("is_wild", true)
                intent.putExtra("tab_id", homeTab.id)
                intent.putExtra("tab_type", homeTab.type)
                intent.putExtra("tab_name", homeTab.title)
                intent.putExtra("revert_api", homeTab.revert_api)
                AppUtils.launchActivity(intent, activity)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }


}
