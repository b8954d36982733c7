/*
 * Hosts the home screen and wires its controls in onCreate: bottom navigation, the drawer's side
 * menu, the notification badge, profile, search, wallet and social link buttons. Four server calls
 * go through one ApiCaller with this activity as its callback. getAPIB picks the request by URL,
 * and SuccessCallBack routes the reply by the same URL into AppState, PreferencesHelper and
 * testLangViewModel. The contact and reward calls start in onCreate, and the ad reward and logout
 * calls start from other methods. The Play in-app update flow is set up once in onCreate and
 * reports through LiveData observers.
 */
package com.myapp.android.theme.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppState
import app.core.common.util.toast
import app.databinding.ActivityThemeBinding
import app.databinding.CoinCongratulationBinding
import app.databinding.LogoutDialogBinding
import app.home.adapter.LeftMenuAdapter
import app.sync.ApiCaller
import app.sync.Syncer
import app.sync.ApiService
import app.theme.callbacks.HomeMenuListener
import app.theme.listeners.AppUpdateClickListener
import app.theme.listeners.AppUpdateResultHandler
import app.theme.listeners.FacebookClickHandler
import app.theme.listeners.InstagramClickHandler
import app.theme.listeners.InstallStatusObserver
import app.theme.listeners.LinkedInClickHandler
import app.theme.listeners.MenuItemRunnable
import app.theme.listeners.NavItemSelectListener
import app.theme.listeners.NotificationClickListener
import app.theme.listeners.TelegramClickListener
import app.theme.listeners.ThemeRefreshHandler
import app.theme.listeners.ThemeReloadHandler
import app.theme.listeners.TwitterClickHandler
import app.theme.listeners.UpdateAvailableObserver
import app.theme.listeners.UpdateDownloadedObserver
import app.theme.listeners.YoutubeClickLambda
import app.ui.AppUpdateViewModel
import app.ui.FunctionSuccessBinder
import app.ui.FunctionSuccessListener
import app.ui.InstallStatusHandler
import app.ui.AppUpdateResultHandler as UpdateInfoHandler
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.Menu
import com.myapp.android.login.activity.LoginModuleActivity
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.profile.ProfileActivityNew
import org.json.JSONObject
import retrofit2.Call
import java.util.Calendar

/**
 * The home host: bottom navigation over theme_nav_graph, the side menu, the notification bell,
 * the social links, the in-app update, click & earn and logout.
 */
@Suppress("UNCHECKED_CAST")
class ThemeActivity : MyAppBaseActivity(), HomeMenuListener, ApiCaller.ApiCallback {

    /**
     * Each URL constant also serves as a key: the same string picks the request in getAPIB and the
     * reply branch in SuccessCallBack, so a new call needs a branch in both.
     */
    companion object {
        const val NO_STATE = 0
        const val CONTACT = "https://api.learnhub.example/index.php/api/master_hit/contact"
        const val REWARDS = "https://api.learnhub.example/index.php/api/user_reward/get_rewards"
        const val CLOSE_AD_REWARD = "https://api.learnhub.example/index.php/api/user_reward/on_close_ad_reward"
        const val LOGOUT = "https://api.learnhub.example/index.php/api/users/logout"

        /** Offers to restart into the update that has been downloaded. */
        @JvmStatic
        fun showUpdateSnackbar(activity: ThemeActivity) {
            // LENGTH_INDEFINITE keeps the bar up until the restart action is taken or the bar is
            // dismissed. binding must already be set by onCreate.
            Snackbar.make(activity.binding!!.root, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.restart, AppUpdateClickListener(activity))
                .show()
        }

        @JvmStatic
        fun openLink(activity: ThemeActivity, url: String) {
            // An empty link does nothing; AppState holds an empty link for any social link missing
            // from the contact reply.
            if (url.isEmpty()) return
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                // Any failure to start the view intent, such as no app that can open the link,
                // becomes a toast instead of a crash.
                activity.toast(activity.getString(R.string.no_app_for_link))
            }
        }

        @JvmStatic
        fun openLinkAndCloseDrawer(activity: ThemeActivity, url: String) {
            // The drawer closes even when the link is empty and nothing opens.
            activity.binding!!.drawerLayout.closeDrawer(GravityCompat.START)
            openLink(activity, url)
        }
    }

    /**
     * Nullable but set at the start of onCreate. Every member reads it with !!, so a call made
     * before onCreate throws.
     */
    var binding: ActivityThemeBinding? = null
    lateinit var navController: NavController
    lateinit var networkCall: ApiCaller

    /** The bottom navigation item shown, so a tap on it again is ignored. */
    var selectedNavItem = 0

    @JvmField
    var updateHelper: AppUpdateViewModel? = null

    @JvmField
    val requestCode = 1001

    /**
     * Set only through setLogoutInterface; while it is null, confirming the logout dialog only
     * dismisses it.
     */
    private var logoutInterface: ThemeActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The layout must hold a NavHostFragment under theme_nav_host, or this cast fails.
        navController = (supportFragmentManager.findFragmentById(R.id.theme_nav_host) as NavHostFragment).navController
        // The ApiCaller gets this activity as its ApiCallback, so the requests and replies of all
        // four calls come back to getAPIB and SuccessCallBack below.
        networkCall = ApiCaller(this, this)

        binding!!.apply {
            bottomNavView.setOnNavigationItemSelectedListener(NavItemSelectListener(this@ThemeActivity))
            menuIV.singleClick(500L) { drawerLayout.openDrawer(GravityCompat.START) }
            notificationLL.setOnClickListener(NotificationClickListener(this@ThemeActivity))
            // The name is read once here and shows nothing when no user data is stored.
            userNameTV.text = PreferencesHelper.getInstance().userData?.name
            userNameTV.singleClick(500L) { startActivity(Intent(this@ThemeActivity, ProfileActivityNew::class.java)) }
            searchIV.singleClick(500L) {
                startActivity(Intent(this@ThemeActivity, SubCatActivity::class.java).putExtra("search_content", "1"))
            }
            walletHistoryIV.singleClick(500L) {
                startActivity(Intent(this@ThemeActivity, SubCatActivity::class.java).putExtra("wallet", "1"))
            }
            leftMenuRV.layoutManager = LinearLayoutManager(this@ThemeActivity)
            leftMenuRV.adapter = LeftMenuAdapter(this@ThemeActivity).also { it.submitList(leftMenu()) }
            telegram.singleClick(500L, TelegramClickListener(this@ThemeActivity) as (View) -> Unit)
            youtube.singleClick(500L, YoutubeClickLambda(this@ThemeActivity) as (View) -> Unit)
            instagram.singleClick(500L, InstagramClickHandler(this@ThemeActivity) as (View) -> Unit)
            linkedin.singleClick(500L, LinkedInClickHandler(this@ThemeActivity) as (View) -> Unit)
            facebook.singleClick(500L, FacebookClickHandler(this@ThemeActivity) as (View) -> Unit)
            twitter.singleClick(500L, TwitterClickHandler(this@ThemeActivity) as (View) -> Unit)
        }
        testLangViewModel.notificationCount.observe(this) {
            // A count of zero or less blanks the badge instead of showing "0".
            binding!!.notificationCount.text = if (it > 0) it.toString() else ""
        }
        setupUpdateHelper()
        // Both calls are sent each time onCreate runs; their replies fill the social links and the
        // coin values in SuccessCallBack.
        networkCall.callApi(CONTACT, "", false, false)
        networkCall.callApi(REWARDS, "", false, false)
        // the stored data is checked against the server's change detector once the user is home
        Syncer(this).sync()
    }

    /** The side menu; each type code is an action of MenuItemRunnable. */
    private fun leftMenu(): List<Menu> = listOf(
        Menu("1", getString(R.string.menu_pdf_downloads), android.R.drawable.ic_menu_save, "1"),
        Menu("2", getString(R.string.menu_live_tests), android.R.drawable.ic_menu_edit, "3"),
        Menu("3", getString(R.string.menu_purchase_history), android.R.drawable.ic_menu_recent_history, "15"),
        Menu("4", getString(R.string.menu_help_desk), android.R.drawable.ic_menu_help, "25"),
        Menu("5", getString(R.string.menu_contact_us), android.R.drawable.ic_menu_call, "5"),
        Menu("6", getString(R.string.menu_share_app), android.R.drawable.ic_menu_share, "6"),
        Menu("7", getString(R.string.menu_terms), android.R.drawable.ic_menu_info_details, "21"),
        Menu("8", getString(R.string.menu_privacy), android.R.drawable.ic_menu_info_details, "22"),
        Menu("9", getString(R.string.menu_about), android.R.drawable.ic_menu_info_details, "23"),
        Menu("10", getString(R.string.menu_logout), android.R.drawable.ic_lock_power_off, "9")
    )

    override fun onMenuSelected(menu: Menu) {
        binding!!.drawerLayout.closeDrawer(GravityCompat.START)
        // Posting queues the menu action on the root view's message queue, so it runs after this
        // click handling returns and after the drawer has been told to close.
        binding!!.root.post(MenuItemRunnable(menu, this))
    }

    /**
     * Play in-app update: asks the store for an update. The setting myapp.update (a version code)
     * puts the app-update library's FakeAppUpdateManager in the store's place, offering that version.
     */
    private fun setupUpdateHelper() {
        // The helper is kept in the public updateHelper field as well as used below.
        val helper = AppUpdateViewModel()
        updateHelper = helper
        // A myapp.update value that is not a whole number throws here; with no such property the
        // real store manager is used.
        helper.appUpdateManager = System.getProperty("myapp.update")?.let {
            FakeAppUpdateManager(this).apply { setUpdateAvailable(it.toInt()) }
        } ?: AppUpdateManagerFactory.create(this)
        // The helper is registered as the manager's listener before the info task is requested
        // below.
        helper.appUpdateManager.registerListener(helper)
        // Each observer has this activity as its owner, so it delivers only while the activity is
        // started and is removed when the activity is destroyed.
        helper.updateAvailable().observe(this, UpdateAvailableObserver(AppUpdateResultHandler(this)))
        helper.downloaded().observe(this, UpdateDownloadedObserver(ThemeRefreshHandler(this)))
        helper.installStatus().observe(this, InstallStatusObserver(ThemeReloadHandler(this)))
        // The info task is stored in the helper, and both success listeners receive the same
        // result in the order they are added.
        helper.updateTask = helper.appUpdateManager.appUpdateInfo
        helper.updateTask.addOnSuccessListener(FunctionSuccessListener(UpdateInfoHandler(helper)))
        helper.updateTask.addOnSuccessListener(FunctionSuccessBinder(InstallStatusHandler(helper)))
    }

    /** The good-morning line of the home screen, by the hour. */
    fun getMorningText(): String = getString(
        when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 0..11 -> R.string.good_morning
            in 12..16 -> R.string.good_afternoon
            else -> R.string.good_evening
        }
    )

    /** Gives the next bottom navigation item the app's tint back (the WhatsApp item changes it). */
    fun setupNavigationTint() {
        // Both are set to null rather than to a colour; a null icon tint list leaves the icons in
        // their drawables' own colours.
        binding!!.navView.itemIconTintList = null
        binding!!.navView.itemTextColor = null
    }

    fun openWhatsApp(number: String) {
        // removePrefix strips one leading "+", so "+15550100" becomes "15550100". A number without
        // a "+" passes unchanged, and spaces or dashes are not removed.
        openLink(this, "https://wa.me/" + number.removePrefix("+"))
    }

    /** Click & earn: the reward for closing an ad. */
    fun addRewardReferEarn() {
        // The reply reaches the CLOSE_AD_REWARD branch of SuccessCallBack, which stores the time,
        // updates the coins and shows the congratulation dialog.
        networkCall.callApi(CLOSE_AD_REWARD, "", true, false)
    }

    /** A banner tap opens the page it links to. */
    fun bannerData(list: List<Advertisement>, position: Int, activity: Activity) {
        // A position outside the list, or a banner without a link, does nothing.
        list.getOrNull(position)?.link?.let { openLink(this, it) }
    }

    fun setLogoutInterface(listener: ThemeActivity) {
        // The listener is the activity whose private logout runs when the dialog is confirmed.
        logoutInterface = listener
    }

    fun exitLogoutDialog(activity: ThemeActivity, message: String, title: String) {
        // A new dialog is built on each call, so two calls show two dialogs.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = LogoutDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.title.text = title
        dialogBinding.description.text = message
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.confirmButton.setOnClickListener {
            dialog.dismiss()
            // Logout is requested only after the user confirms; SuccessCallBack clears the session
            // when the reply arrives.
            logoutInterface?.logout()
        }
        dialog.show()
    }

    private fun logout() {
        networkCall.callApi(LOGOUT, "", true, false)
    }

    override fun getAPIB(url: String?, tag: String?, apiService: ApiService?): Call<String> {
        // Every request carries the same body: a default EncryptionData serialised by Gson and
        // passed through EncryptionUtils. Only the endpoint depends on the URL.
        val body = EncryptionUtils.encrypt(Gson().toJson(EncryptionData()))
        // Any URL other than the first three falls to the else branch and calls logout, so a new
        // constant without its own branch would send a logout request.
        return when (url) {
            CONTACT -> apiService!!.getContact(body)
            REWARDS -> apiService!!.getRewards(body)
            CLOSE_AD_REWARD -> apiService!!.onCloseAdReward(body)
            else -> apiService!!.logout(body)
        }
    }

    override fun SuccessCallBack(jsonObject: JSONObject, url: String?, tag: String?, flag: Boolean) {
        // optString gives "" for a missing status, so anything other than "true" counts as a
        // failure and goes to handleApiError with finish false.
        if (jsonObject.optString("status") != "true") {
            handleApiError(this, jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
            return
        }
        // A missing data object becomes an empty one, so each branch falls back to its optString
        // or optDouble defaults instead of failing.
        val data = jsonObject.optJSONObject("data") ?: JSONObject()
        when (url) {
            CONTACT -> {
                // The contact numbers and e-mail feed WhatsApp and the contact sheet.
                PreferencesHelper.getInstance().editor.putString("help", data.toString()).commit()
                // optString gives "" for a missing link, and openLink then ignores the tap.
                AppState.telegram = data.optString("telegram")
                AppState.YOUTUBE = data.optString("youtube")
                AppState.instagram = data.optString("instagram")
                AppState.linkedin = data.optString("linkedin")
                AppState.facebook = data.optString("facebook")
                AppState.twitter = data.optString("twitter")
            }
            REWARDS -> {
                AppState.coinValue = data.optDouble("coin_value", 0.0)
                AppState.minCoins = data.optDouble("min_coins", 0.0)
                testLangViewModel.coinRate.value = AppState.coinValue
                testLangViewModel.closeAddCoins.value = data.optDouble("close_ad_coins", 0.0)
                // Without reward_interval_minutes in the reply, the interval defaults to 480.
                testLangViewModel.rewardIntervalMinutes.value = data.optLong("reward_interval_minutes", 480)
                // updateCoins gets the balance from the reply, or 0.0 when the reply has none.
                testLangViewModel.updateCoins(data.optDouble("coins", 0.0))
            }
            CLOSE_AD_REWARD -> {
                // The reward time is stored in whole seconds; for example, a clock reading of
                // 12,345,678 ms stores 12345.
                PreferencesHelper.getInstance().editor.putLong("time", System.currentTimeMillis() / 1000).commit()
                // If the reply has no coins, the current AppState.coins is passed back, so the
                // balance stays as it was.
                testLangViewModel.updateCoins(data.optDouble("coins", AppState.coins))
                Dialog(this).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The dialog text is the top-level message of the reply, not a field of data.
                    setContentView(CoinCongratulationBinding.inflate(layoutInflater).apply { description.text = jsonObject.optString("message") }.root)
                }.show()
            }
            LOGOUT -> {
                // commit writes at once, so the session keys are gone before the login screen
                // starts. NEW_TASK with CLEAR_TASK then removes this activity and the rest of the
                // back stack.
                PreferencesHelper.getInstance().editor.remove("jwt").remove("user_logged_in").commit()
                startActivity(Intent(this, LoginModuleActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        // A null message shows nothing, and the failed URL is not used.
        message?.let { toast(it) }
    }
}
