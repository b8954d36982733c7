/*
 * Hosts the course-browsing screens in one navigation host, and runs course purchases and
 * delivery-address management on top of them. onCreate reads the launch extras and either picks a
 * start destination itself or asks the server for master content or a wildcard course and picks it
 * from the reply. Every URL passed to networkCall.callApi has a branch in getAPIB, which builds
 * the encrypted request body from this activity's fields, and a branch in SuccessCallBack, which
 * handles the reply. Free courses go through free_transaction. Paid ones call f_payment for an
 * order (paymentStep "0"), open the checkout, then call f_payment again with step "1".
 */
package com.myapp.android.theme.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ui.ThrottledClickListener
import app.databinding.SubCatBinding
import app.config.AppState
import app.course.adapter2.SubscribeAdapter
import app.subscribe.listener.SubscribeCallback
import app.theme.listeners.CourseTableClickLambda
import app.theme.listeners.AddressDialogCancelListener
import app.theme.listeners.CoursePurchaseCancelListener
import app.theme.listeners.AddressSubmitListener
import app.theme.listeners.BottomSheetExpander
import app.theme.listeners.CoursePurchaseClickListener
import app.theme.listeners.DeleteAddressClickListener
import app.theme.listeners.DismissDialogClickListener
import app.theme.listeners.InsertDataCoroutine
import app.theme.listeners.NavigationDestinationListener
import app.theme.listeners.ShowCourseDetailsListener
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import com.bumptech.glide.Glide
import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.address.AddressData
import com.myapp.android.address.adapter.AddressAdapter
import com.myapp.android.address.interfaces.AddressSelection
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.courses.fragment.CourseDetailsFragment
import com.myapp.android.courses.fragment.CoursePurchaseFragment
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.courses.modal.TileModel
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.SubscribeModel
import com.myapp.android.model.Userinfo.StatesCities.StatesCities
import com.myapp.android.profile.ProfileActivityNew
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDataTable
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.utils.MyApp
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import kotlin.math.roundToInt

/**
 * One activity takes several roles: it answers ApiCaller requests and replies, the state and city
 * popup pickers, address row actions, checkout results and subscription plan changes, so these
 * callbacks share the fields below.
 */
class SubCatActivity : MyAppBaseActivity(), ApiCaller.ApiCallback, PopupMenu.OnMenuItemClickListener, AddressSelection,
    PaymentResultListener, SubscribeCallback {

    companion object {
        const val REQUEST_CODE = 1001
    }

    override fun onCourseUpdated(table: CourseDataTable) {
        TODO("Not yet implemented")
    }

    /**
     * Created in onCreate and set to null in onDestroy; the many binding!! uses in this class rely
     * on being called between those two points.
     */
    @JvmField var binding: SubCatBinding? = null
    /**
     * Built in onCreate with this activity as both context and callback, so every request comes
     * back through getAPIB and SuccessCallBack/ErrorCallBack.
     */
    lateinit var networkCall: ApiCaller
    /**
     * Both are set in onCreate; the graph's start destination is changed and then applied with
     * setGraph, either in onCreate or later when a server reply arrives.
     */
    lateinit var navController: NavController
    lateinit var navGraph: NavGraph
    lateinit var myAppDatabase: MyAppRoom

    /**
     * Rebuilt from the tiles of each successful wildcard-course reply; it only serves to hold and
     * read back the tile list.
     */
    lateinit var wildCourseDetail: CourseDetailTable
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Read from the "is_wild" extra; when true, onCreate skips its own routing and asks for the
     * wildcard course instead.
     */
    var isWild = false
    /**
     * The delete-address reply removes the row at this index, so it must point into addresses
     * whenever a delete request is made.
     */
    @JvmField var selectedAddressIndex = -1
    /**
     * Set to "1" before the state popup opens and to "2" before the city popup opens, so
     * onMenuItemClick knows which list to search.
     */
    var pickerType = ""
    /**
     * Filled from the "rzp" object of the order reply and handed to Checkout in openCheckout.
     */
    var razorpayKey = ""
    // "0" starts an order, "1" and "2" report the transaction status
    var paymentStep = "0"
    /**
     * Comes from the order reply; it is used as the checkout order_id and sent back with the
     * status steps "1" and "2".
     */
    var preTransactionId = ""

    /**
     * Only used in the checkout description and image options.
     */
    @JvmField var courseName = ""
    @JvmField var courseImage = ""
    /**
     * Used instead of notesType.mrp and notesType.tax whenever couponApplied is not "0", both in
     * the order body and in the checkout amount.
     */
    @JvmField var coursePrice = "0"
    @JvmField var courseTax = "0"
    /**
     * Holds the payment id after a successful checkout, or the error description after a failed
     * one, and is sent with the status steps.
     */
    var postTransactionId = ""
    /**
     * tabId is sent with the wildcard request, and tabType "16" sends a single non-folder tile to
     * the current-affairs screen, which then uses tabName as its title.
     */
    var tabId = ""
    var tabType = ""
    var tabName = ""
    var screenTitle = ""
    @JvmField var coins = "0.0"
    /**
     * Sent as the id of the delete request in string form, so it reads "-1" if nothing has set it.
     */
    @JvmField var deleteAddressId = -1
    /**
     * Chosen state and city of the address being edited; get_cities sends stateId, and picking a
     * new state clears the city trio.
     */
    @JvmField var stateId = ""
    var stateName = ""
    var cityName = ""
    @JvmField var cityId = ""
    /**
     * Point at the views of the most recent address dialog, so replies and picker choices can
     * update the visible text.
     */
    @JvmField var cityView: TextView? = null
    @JvmField var stateView: TextView? = null
    /**
     * Parsed replies of get_states and get_cities; both use the same StatesCities model, and each
     * stays null until its reply succeeds.
     */
    var statesCities: StatesCities? = null
    var citiesCities: StatesCities? = null
    /**
     * Serialised as a whole into the "address" field of add_update_address, with its id also sent
     * separately.
     */
    @JvmField val addressForm = EncryptionData()
    /**
     * Replaced with a fresh list on every selection or deletion instead of being changed in place,
     * and the same fresh list is submitted to the adapter.
     */
    var addresses: MutableList<AddressData> = ArrayList()
    /**
     * The shown code keeps at most one entry here and only ever reads index 0, which supplies the
     * address id and delivery price of payment bodies.
     */
    @JvmField var selectedAddresses: MutableList<AddressData> = ArrayList()
    /**
     * Filled from the subscription-charges reply; showSubscribeSheet marks its first element
     * selected.
     */
    @JvmField var subscribeModels: MutableList<SubscribeModel> = ArrayList()
    /**
     * Assigned each time showAddressSheet runs, so the delete and selection paths that call
     * submitList need the sheet to have been shown first.
     */
    lateinit var addressAdapter: AddressAdapter
    var addressRecycler: RecyclerView? = null
    lateinit var subscribeModel: SubscribeModel
    /**
     * "0" means no coupon: prices then come from notesType, otherwise from coursePrice and
     * courseTax.
     */
    var couponApplied = "0"
    /**
     * Set in onCreate from the "revert_api" extra and sent with both the master-content and the
     * wildcard requests.
     */
    lateinit var revertApi: String


    /**
     * A null course does nothing. Otherwise the course becomes the current one, with its first
     * notes type (the list must not be empty). The free enrolment request is sent only when the
     * stored profile has both an email and a name.
     */
    fun startPurchase(course: CourseDetailTable?) {
        course?.let {
            courseId = course.course_id
            currentCourse = course
            notesType = course.notes_type[0]
            val data = PreferencesHelper.getInstance().getUserData()

            // Without both fields the user is sent to the profile screen instead, and no request
            // is made.
            if (data.email.isNullOrEmpty() || data.name.isNullOrEmpty()) {
                val message = getString(R.string.filldetailspurchasecourse)
                this.toast(message)
                startActivity(Intent(this, ProfileActivityNew::class.java))
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            } else {
                // getAPIB fills this request from courseId, couponApplied, coins, notesType and
                // the first selected address, so these must already hold the purchase being made.
                networkCall.callApi(
                    "https://api.learnhub.example/index.php/api/payment/free_transaction",
                    "",
                    true,
                    false
                )
            }
        }
    }

    /**
     * Shows the add/edit address form. Passing null opens an empty form; an AddressData prefills
     * it. Opening it also requests the state list, whose reply chains the city request, so the
     * pickers fill in after the dialog appears.
     */
    fun showAddressDialog(data: AddressData?) {
        try {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.address_dailog)
            val btnSubmit = dialog.findViewById<TextView>(R.id.btn_submit)
            val addr1 = dialog.findViewById<EditText>(R.id.address1)
            val name = dialog.findViewById<EditText>(R.id.name)
            val addr2 = dialog.findViewById<EditText>(R.id.address2)
            cityView = dialog.findViewById(R.id.city)
            stateView = dialog.findViewById(R.id.state)
            val pincode = dialog.findViewById<EditText>(R.id.pincode)
            val cross = dialog.findViewById<ImageView>(R.id.cancel)
            val phone = dialog.findViewById<EditText>(R.id.mobile)
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // This changes the activity's window, not the dialog's, keeping the keyboard hidden
            // behind the form.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = resources.displayMetrics.widthPixels
            // For example, a 1080 px wide screen gives 1080 × 0.9 = 972 px for the dialog.
            val desiredWidth = (width * 0.9).toInt() // 90% of the screen width
            dialog.window!!.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            // With both flags off, only the cross button, the submit listener or code can close
            // the form.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // The states arrive asynchronously; until they do, statesCities is null or stale and
            // the state picker below opens nothing new.
            networkCall.callApi("https://api.learnhub.example/index.php/api/master_hit/get_states", "", true, false)

            // The submit listener receives the field views and the original data, which is null
            // for a new address.
            btnSubmit.setOnClickListener(AddressSubmitListener(name, this, addr1, pincode, phone, dialog, addr2, data))


            // on [city, state] click showing popup menu with its data
            stateView?.let { v ->
                v.singleClick(1000L) {
                    // A tap while the list is still null or empty does nothing.
                    statesCities?.data?.let { list ->
                        if (list.isNotEmpty()) {
                            // pickerType is set before the popup shows because onMenuItemClick
                            // reads it to decide which list the title belongs to.
                            pickerType = "1"
                            // Items are added by name only, so a choice is later matched back by
                            // comparing titles; with duplicate names the first match wins.
                            val popup = PopupMenu(this, stateView, Gravity.LEFT)
                            for (i in list.indices) popup.menu.add(statesCities!!.data[i].name)
                            popup.setOnMenuItemClickListener(this)
                            popup.show()
                        }
                    }
                }
            }
            // Same pattern as the state picker, but fed from citiesCities, which is only filled
            // after a state is known.
            cityView?.let { v ->
                v.singleClick(1000L) {
                    citiesCities?.data?.let { list ->
                        if (list.isNotEmpty()) {
                            pickerType = "2"
                            val popup = PopupMenu(this, cityView, Gravity.LEFT)
                            for (i in list.indices) popup.menu.add(list[i].name)
                            popup.setOnMenuItemClickListener(this)
                            popup.show()
                        }
                    }
                }
            }
            // Editing prefills every field and also sets stateId, so a states reply arriving
            // afterwards keeps this state instead of defaulting to the first one.
            data?.address?.let {
                addr1.setText(it.addressOne ?: "")
                addr2.setText(it.addressTwo ?: "")
                name.setText(it.name ?: "")
                cityView?.text = it.city ?: ""
                stateView?.text = it.state ?: ""
                stateId = it.state_id ?: ""
                cityId = it.city_id ?: ""
                stateName = it.state ?: ""
                cityName = it.city ?: ""
                pincode.setText(it.pincode ?: "")
                phone.setText(it.phone ?: "")
            }
            cross.setOnClickListener(DismissDialogClickListener(dialog))
            dialog.show()
            // The cancel listener is attached after show and only matters for programmatic
            // cancels, since the dialog is not cancelable by the user.
            dialog.setOnCancelListener(AddressDialogCancelListener(dialog))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var wallet: String? = null

    /**
     * Shows the saved addresses in a bottom sheet. A selection lets the user proceed, and the add
     * button switches to an empty address form. Exceptions are printed and swallowed.
     */
    fun showAddressSheet() {
        try {
            // The sheet is created once and reused, but its content view and adapter are rebuilt
            // on every call.
            if (bottomSheetDialog == null) bottomSheetDialog =
                BottomSheetDialog(this, R.style.videosheetDialogTheme)
            bottomSheetDialog?.let { bsd ->
                bsd.setContentView(R.layout.address_recyclerview)
                bsd.window?.attributes?.windowAnimations = R.style.PauseDialogAnimation
                bsd.setCancelable(true)
                val bottomSheet =
                    bsd.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    // Expanded and not hideable, so dragging cannot hide the sheet; it closes
                    // through the buttons, the outer layout or cancelling.
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(it).isHideable = false
                }
                val layout = bsd.findViewById<RelativeLayout>(R.id.layout_address)
                addressRecycler = bsd.findViewById(R.id.address_reyccler)
                val btn = bsd.findViewById<Button>(R.id.addaddress)
                val proceed = bsd.findViewById<Button>(R.id.proceed)
                // The proceed button is only made visible here when addresses exist; otherwise it
                // keeps whatever the layout gives it.
                if (addresses.isNotEmpty()) proceed?.visibility = View.VISIBLE
                addressRecycler?.setHasFixedSize(true)
                addressAdapter = AddressAdapter(this@SubCatActivity)
                addressRecycler?.adapter = addressAdapter
                addressAdapter.submitList(addresses)
                // Tapping the outer layout closes the sheet without cancelling it.
                layout?.let { it.singleClick { bsd.dismiss() } }

                proceed?.let { proceedButton ->
                    proceedButton.singleClick(1000L) {
                        // Proceeding needs one chosen address; cancel after dismiss still delivers
                        // the cancel event to the listener set below.
                        if (selectedAddresses.isNotEmpty()) {
                            bsd.dismiss()
                            bsd.cancel()
                        } else {
                            // With no addresses at all the user is told to add one, otherwise to
                            // choose one.
                            val message = when {
                                addresses.isEmpty() -> resources.getString(R.string.add_address)
                                else -> resources.getString(R.string.address_choose)
                            }
                            this.toast(message)
                        }
                    }
                }

                btn?.let {
                    it.singleClick(1000L) {
                        // Adding an address clears the selection and the state/city fields, so the
                        // upcoming states reply picks the first state as default.
                        selectedAddresses.clear()
                        bsd.dismiss()
                        bsd.cancel()
                        stateId = ""
                        cityId = ""
                        stateName = ""
                        cityName = ""
                        showAddressDialog(null)
                    }
                }

                // Every cancel of the sheet, including the proceed and add paths above, goes
                // through this listener.
                bsd.setOnCancelListener(CoursePurchaseCancelListener(this@SubCatActivity))
                // Guards against showing an already visible sheet or showing one while the
                // activity is finishing.
                if (!bsd.isShowing && !this@SubCatActivity.isFinishing && null != bottomSheetDialog) {
                    bsd.show()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set by startPurchase, bindCourse, bindPurchaseButtons and bindPriceWithCoupon; the payment
     * bodies and the addresses reply read it, so one of these must run first.
     */
    lateinit var notesType: NotesType

    var savedCourse: CourseDetailTable? = null
    /**
     * The course the purchase bar currently belongs to; the subscription reply and the
     * coupon-bound free button use it.
     */
    @JvmField var currentCourse: CourseDetailTable? = null
    /**
     * Also overwritten by the wildcard reply's data id, and prefixed with "_" to form the cache
     * key of a course's stored row.
     */
    @JvmField var courseId = ""
    var courseParentId: String? = null
    /**
     * Launch extras that steer the routing in onCreate.
     */
    var directCourseOpen = false
    var isCombo = false
    @JvmField var isBatch = false
    var searchContent: String? = null

    /**
     * Failures with a null error are ignored. For the master-content and wildcard requests the
     * screen still gets a start destination, so a failed request never leaves the navigation host
     * without a graph. Every non-null error is shown as a toast.
     */
    override fun ErrorCallBack(
        error: String?,
        url: String?,
        s: String?
    ) {
        error?.let {
            if (url == "https://api.learnhub.example/index.php/api/master_hit/content") {
                // The home screen is the fallback for master content; the wildcard request falls
                // back to the subject screen.
                navGraph.setStartDestination(R.id.homeFragment)
                navController.setGraph(navGraph, intent.extras)
            } else if (url == "https://api.learnhub.example/index.php/api/course_deprecated/get_wildcard_course") {
                navGraph.setStartDestination(R.id.wildCourseSubjectFragment)
                navController.setGraph(navGraph, intent.extras)
            }
            this.toast(it)
        }
    }

    /**
     * Handles each reply by the request URL. Several branches chain further work: states lead to
     * cities, an order opens the checkout, a confirmed payment or enrolment records the purchase,
     * and content or wildcard data decide the start screen.
     */
    override fun SuccessCallBack(
        `object`: JSONObject?,
        url: String?,
        header: String?,
        showProgress: Boolean
        ) {
        when (url) {

            "https://api.learnhub.example/index.php/api/users/get_my_addresses" -> {
                try {
                    // A good reply replaces the whole list and clears the selection, so nothing
                    // stays chosen after reloading.
                    if (`object` != null && `object`.optString("status") == "true") {
                        selectedAddresses.clear()
                        addresses.clear()
                        val temp = Gson().fromJson<MutableList<AddressData>>(
                            `object`.getJSONArray("data").toString(), object :
                                TypeToken<MutableList<AddressData>>() {}.type
                        )
                        addresses = temp
                        // Each address takes the delivery charge of the current notes type, "0"
                        // when that charge is null, and payment bodies later read it back from the
                        // selected address.
                        temp.forEach { a ->
                            a.address.delivery_price = notesType.delivery_charge ?: "0"
                        }
                        showAddressSheet()
                    } else {
                        // A null reply throws here and ends in the catch block below.
                        `object`!!
                        // With an auth_code only the error is handled; without one the sheet still
                        // opens after the error, so the user can add an address.
                        if (`object`.has("auth_code")) {
                            val authCode = if (`object`.has("auth_code")) `object`.getString("auth_code") else ""
                            handleApiError(this, authCode, `object`.getString("message"), false)
                        } else {
                            val authCode = if (`object`.has("auth_code")) `object`.getString("auth_code") else ""
                            handleApiError(this, authCode, `object`.getString("message"), false)
                            showAddressSheet()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            "https://api.learnhub.example/index.php/api/master_hit/get_states" -> {
                // getBoolean accepts a JSON boolean or the text "true"/"false"; any other status
                // value throws.
                if (`object` != null && `object`.getBoolean("status")) {
                    statesCities = Gson().fromJson(
                        `object`.toString(), StatesCities::class.java
                    )
                    // Only when no state is chosen yet (new address) does the first state become
                    // the default and get shown.
                    if (stateId.isEmpty()) {
                        statesCities?.data?.let {
                            stateId = it[0].id
                            stateName = it[0].name
                            stateView?.text = stateName
                        }
                    }
                    // The cities request sends stateId, so it runs after the default state is set
                    // above.
                    networkCall.callApi(
                        "https://api.learnhub.example/index.php/api/master_hit/get_cities",
                        "",
                        true,
                        false
                    )
                } else {
                    // Failure replies pass their auth_code, or an empty one, and their message to
                    // the shared error handler.
                    val authCode = if (`object` != null && `object`.has("auth_code")) `object`.getString("auth_code") else ""
                    handleApiError(this, authCode, `object`?.getString("message"), false)
                }
            }
            "https://api.learnhub.example/index.php/api/master_hit/get_cities" -> {
                if (`object` != null && `object`.getBoolean("status")) {
                    // Replaces the city list that the city picker reads; the previous city choice
                    // was already cleared by the state picker.
                    citiesCities = Gson().fromJson(
                        `object`.toString(),
                        StatesCities::class.java
                    )
                } else {
                    val authCode = if (`object` != null && `object`.has("auth_code")) `object`.getString("auth_code") else ""
                    handleApiError(this, authCode, `object`?.getString("message"), false)
                }
            }

            "https://api.learnhub.example/index.php/api/users/add_update_address" -> {
                // Success is not handled in this branch.
                if (`object`?.optString("status") != "true") {
                    val authCode = if (`object` != null && `object`.has("auth_code")) `object`.getString("auth_code") else ""
                    handleApiError(this, authCode, `object`?.getString("message"), false)
                }
            }
            "https://api.learnhub.example/index.php/api/users/delete_my_address" -> {
                // Works on a copy: the selection is dropped if the deleted row is the selected one
                // (compared by id), then the row at selectedAddressIndex is removed and the copy
                // becomes the new list.
                if (`object`?.optString("status") == "true") {
                    val array = addresses.toMutableList()
                    if (selectedAddresses.isNotEmpty()) {
                        if (array[selectedAddressIndex].id == selectedAddresses[0].id) selectedAddresses.clear()
                    }
                    array.removeAt(selectedAddressIndex)
                    addressAdapter.submitList(array)
                    addresses = array
                } else {
                    val authCode = if (`object` != null && `object`.has("auth_code")) `object`.getString("auth_code") else ""
                    handleApiError(this, authCode, `object`?.getString("message"), false)
                }
            }

            "https://api.learnhub.example/index.php/api/payment/free_transaction" -> {
                try {
                    // A free enrolment success deducts the redeemed coins, then records the
                    // purchase locally before the result dialog.
                    if (`object`!!.optString("status") == "true") {
                        // subtracting from received coins
                        val remainingCoins = AppState.coins - coins.toDouble()
                        // For example, 120.0 coins in AppState with coins "20" leaves 100.0.
                        getTestLangViewModel().updateCoins(remainingCoins)
                        // The purchase flag is written off the main thread on the cached row
                        // "_<course id>" (the key backHandle reads too), and the result dialog
                        // opens only after the write finishes.
                        CoroutineScope(Dispatchers.IO).launch {
                            MyAppRoom.getAppDatabase().getDownloadDao().markPurchased("_" + courseId, MyApp.userId)
                            withContext(Dispatchers.Main, AddToLibraryContinuation(this@SubCatActivity))
                        }
                    } else {
                        val authCode = if (`object`.has("auth_code")) `object`.getString("auth_code") else ""
                        handleApiError(this, authCode, `object`.getString("message"), false)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            "https://api.learnhub.example/index.php/api/payment/f_payment" -> {
                try {
                    // The meaning of a success depends on the step that was sent: an order ("0"),
                    // a confirmed payment ("1") or a reported failure ("2").
                    if (`object`!!.optString("status") == "true") {
                        when (paymentStep) {
                            "0" -> {
                                // If the reply has no "rzp" object, the null chain turns into the
                                // text "null" as the key.
                                val data = `object`.getJSONObject("data")
                                preTransactionId = data.optString("pre_transaction_id")
                                razorpayKey = data.optJSONObject("rzp")?.optString("key").toString()
                                // paymentStep stays "0" here; only onPaymentSuccess moves it to
                                // "1" for the confirmation request.
                                openCheckout(preTransactionId)
                            }
                            "1" -> {
                                // Same coin deduction and local purchase flag as the free path,
                                // but the dialog is labelled as a paid purchase. The next purchase
                                // starts again with an order (step "0").
                                paymentStep = "0"
                                val remainingCoins = AppState.coins - coins.toDouble()
                                getTestLangViewModel().updateCoins(remainingCoins)
                                CoroutineScope(Dispatchers.IO).launch {
                                    MyAppRoom.getAppDatabase().getDownloadDao().markPurchased("_" + courseId, MyApp.userId)
                                    withContext(Dispatchers.Main, PurchaseCourseContinuation(this@SubCatActivity))
                                }
                            }
                            "2" -> {
                                // A reported failure clears both transaction ids so the next
                                // purchase starts from a new order.
                                paymentStep = "0"
                                postTransactionId = ""
                                preTransactionId = ""
                            }
                        }
                    } else {
                        // A failed status step is reset the same way; a failed order keeps its
                        // state and only shows the error.
                        if (paymentStep == "1" || paymentStep == "2") {
                            paymentStep = "0"
                            postTransactionId = ""
                            preTransactionId = ""
                        }
                        val authCode = if (`object`.has("auth_code")) `object`.getString("auth_code") else ""
                        handleApiError(this, authCode, `object`.getString("message"), false)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            "https://api.learnhub.example/index.php/api/course_deprecated/get_wildcard_course" -> {

                // A null reply makes the comparison false and falls into the else branch below.
                if (`object`?.optString("status").equals("true")) {
                    val main = `object`?.optJSONObject("data")
                    if (main != null) {
                        // A reply with tiles marks the course as wild, takes its id as courseId
                        // and then routes by the number and kind of tiles.
                        if (main.has("tiles") && main.getJSONArray("tiles").length() > 0) {
                            CourseDetailsFragment.setIsWild("1")
                            courseId = main.getString("id")
                            val tiles = Gson().fromJson<List<TileModel>>(
                                main.getJSONArray("tiles").toString(), object :
                                    TypeToken<List<TileModel>>() {}.type
                            )
                            wildCourseDetail = CourseDetailTable()

                            // Gson drops the raw "meta" object, so it is copied back as text from
                            // the JSON array by index; every tile must have a "meta" object or
                            // this throws.
                            tiles.forEachIndexed { i, m -> m.metaData = main.getJSONArray("tiles").getJSONObject(i).getJSONObject("meta").toString() }

                            wildCourseDetail.setTileList(tiles)
                            // With several tiles the whole list goes to the tile screen as JSON.
                            if (wildCourseDetail.tileList.size > 1) {
                                intent.putExtra("data", Gson().toJson(wildCourseDetail.tileList))
                                intent.putExtra("course_id_main", courseId)
                                navGraph.setStartDestination(R.id.wildCourseTileFragment)
                                navController.setGraph(navGraph, intent.extras)
                            } else if (wildCourseDetail.tileList[0].type == "folder") {
                                val f = wildCourseDetail.tileList[0]
                                val isSkip =
                                    f.revert_api.split("#").toTypedArray()[1]
                                if (isSkip == "3") {
                                    intent.putExtra("tile_id", f.id)
                                    intent.putExtra("tile_type", f.type)
                                    intent.putExtra("isSkip", isSkip)
                                    intent.putExtra("course_name", f.tile_name)
                                    intent.putExtra("revert_api", f.revert_api)
                                    intent.putExtra("course_id_main", courseId)
                                    intent.putExtra("course_parent_id", "")
                                    intent.putExtra("tile_id", f.id)
                                    navGraph.setStartDestination(R.id.folderFragment)
                                }
                                navController.setGraph(navGraph, intent.extras)
                            } else {
                                // revert_api must contain a "#", because its second segment
                                // decides the screen.
                                val model = wildCourseDetail.tileList[0]
                                val revertData = model.revert_api.split("#").toTypedArray()
                                val isSkip = revertData[1]
                                intent.putExtra("tile_id", model.id)
                                intent.putExtra("tile_type", model.type)
                                // Tab type "16" always uses the current-affairs screen, whatever
                                // the skip value.
                                if (tabType == "16") {
                                    intent.putExtra("meta", model.metaData)
                                    intent.putExtra("isSkip", isSkip)
                                    intent.putExtra("course_name", tabName)
                                    intent.putExtra("revert_api", model.revert_api)
                                    intent.putExtra("course_id_main", courseId)
                                    navGraph.setStartDestination(R.id.currentAffairFragment)
                                } else {
                                    // "0" and "2" open the subject screen, "1" the topic screen
                                    // and "3" the second-layer screen; any other value keeps the
                                    // current start destination.
                                    when (isSkip) {
                                        "0", "2" -> {
                                            intent.putExtra("meta", model.metaData)
                                            intent.putExtra("isSkip", isSkip)
                                            intent.putExtra("course_name", model.tile_name)
                                            intent.putExtra("revert_api", model.revert_api)
                                            intent.putExtra("course_id_main", courseId)
                                            navGraph.setStartDestination(R.id.wildCourseSubjectFragment)
                                        }
                                        "1" -> {
                                            intent.putExtra("meta", model.metaData)
                                            intent.putExtra("isSkip", isSkip)
                                            intent.putExtra("subject_name", model.tile_name)
                                            intent.putExtra("revert_api", model.revert_api)
                                            intent.putExtra("course_id_main", courseId)
                                            navGraph.setStartDestination(R.id.wildCourseTopicFragment)
                                        }
                                        "3" -> {
                                            // Only reached on the wildcard path, which onCreate
                                            // takes only when isWild is true.
                                            intent.putExtra("is_wild", isWild)
                                            intent.putExtra("isSkip", isSkip)
                                            intent.putExtra("topic_name", model.tile_name)
                                            intent.putExtra("revert_api", model.revert_api)
                                            intent.putExtra("course_id_main", courseId)
                                            navGraph.setStartDestination(R.id.myAppSeconLayer)
                                        }
                                    }
                                }
                                navController.setGraph(navGraph, intent.extras)
                            }
                        } else {
                            // A reply without tiles, or with an empty tile array, still opens the
                            // subject screen.
                            navGraph.setStartDestination(R.id.wildCourseSubjectFragment)
                            navController.setGraph(navGraph, intent.extras)
                        }
                    }
                } else {
                    navGraph.setStartDestination(R.id.wildCourseSubjectFragment)
                    navController.setGraph(navGraph, intent.extras)
                    val authCode = if (`object` != null && `object`.has("auth_code")) `object`.getString("auth_code") else ""
                    handleApiError(this, authCode, `object`?.getString("message"), false)
                }
            }

            "https://api.learnhub.example/index.php/api/payment/get_subscription_charges" -> {
                try {
                    // The plans are stored, and the sheet opens only when a current course exists
                    // and the list is not empty, since the sheet preselects element 0.
                    if (`object`!!.optString("status") == "true") {
                        val temp = `object`.optJSONArray("data")
                        if (temp != null) {
                            val sub = Gson().fromJson<MutableList<SubscribeModel>>(temp.toString(), object : TypeToken<MutableList<SubscribeModel>>() {}.type)
                            subscribeModels = sub
                            val course = currentCourse
                            if (course != null && sub.isNotEmpty()) {
                                showSubscribeSheet(course)
                            }
                        }
                    } else {
                        val authCode = if (`object`.has("auth_code")) `object`.getString("auth_code") else ""
                        handleApiError(this, authCode, `object`.getString("message"), false)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            "https://api.learnhub.example/index.php/api/master_hit/content" -> {
                // The notification count is written with commit, so it is stored before the view
                // model is updated; the count text must be a whole number.
                if (`object` != null && `object`.getBoolean("status")) {
                    val jsonObject = `object`.getJSONObject("data")
                    if (jsonObject.has("notification")) {
                        val count = jsonObject.getJSONObject("notification").getString("count")
                        PreferencesHelper.getInstance().editor.putInt("notification_count", count.toInt()).commit()
                        getTestLangViewModel().updateNotificationCount(count.toInt())
                    }

                    // Store the master content data in the database
                    CoroutineScope(Dispatchers.IO).launch {
                        // The master data is built and stored on the IO dispatcher before
                        // InsertDataCoroutine chooses the start screen.
                        val masterData =
                            MyApp.getInstance().getMasterData(this@SubCatActivity, jsonObject)
                        MyAppRoom.getAppDatabase().masterAllCatDao().insertData(masterData)
                        // The categories of the reply choose the start screen.
                        InsertDataCoroutine(jsonObject, this@SubCatActivity).insertData()
                    }
                } else if (`object` != null && `object`.has("auth_code")) {
                    handleApiError(this, `object`.getString("auth_code"), `object`.getString("message"), false)
                } else {
                    navGraph.setStartDestination(R.id.homeFragment)
                    navController.setGraph(navGraph, intent.extras)
                }
            }
        }
    }

    /**
     * Builds the request for a URL: an EncryptionData filled from this activity's fields, turned
     * into JSON, encrypted and passed to the matching service method. Unknown URLs fall through to
     * a free-transaction call with an empty body.
     */
    override fun getAPIB(url: String?, s: String?, service: ApiService): Call<String> {
        val data = EncryptionData()
        when (url) {

            "https://api.learnhub.example/index.php/api/master_hit/get_states" -> {
                data.user_id = ""
                return service.getStates(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            "https://api.learnhub.example/index.php/api/master_hit/get_cities" -> {
                // Sends the current stateId, so the state must be chosen or defaulted before
                // cities are requested.
                data.state_id = stateId
                return service.getCities(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            "https://api.learnhub.example/index.php/api/payment/free_transaction" -> {
                // The free enrolment carries the coupon flag and the redeemed coins as well.
                data.course_id = courseId
                data.coupon_applied = couponApplied
                data.parent_id = ""
                data.coins = coins

                // purchase_type is left unset when the notes type has no id.
                if (null != notesType.id) {
                    data.purchase_type = notesType.id
                }
                // Without a chosen address, the address id and the delivery price both go as "0".
                if (selectedAddresses.isNotEmpty()) {
                    data.address_id = selectedAddresses[0].id
                    data.delivery_price = selectedAddresses[0].address.delivery_price
                } else {
                    data.address_id = "0"
                    data.delivery_price = "0"
                }
                return service.freeTransaction(EncryptionUtils.encrypt(Gson().toJson(data)))
            }

            "https://api.learnhub.example/index.php/api/users/get_my_addresses" -> {
                data.user_id = ""
                return service.getMyAddresses(EncryptionUtils.encrypt(Gson().toJson(data)))
            }

            "https://api.learnhub.example/index.php/api/course_deprecated/get_wildcard_course" -> {
                // Uses the tab and the course-list endpoint passed in at launch.
                data.tab_id = tabId
                data.revert_api = revertApi
                return service.getWildcardCourse(EncryptionUtils.encrypt(Gson().toJson(data)))
            }

            "https://api.learnhub.example/index.php/api/users/add_update_address" -> {
                // The address form is nested as a JSON string inside the outer body; a null form
                // id is sent as "".
                data.address = Gson().toJson(addressForm)
                data.id = addressForm.id ?: ""
                return service.addUpdateAddress(EncryptionUtils.encrypt(Gson().toJson(data)))
            }

            "https://api.learnhub.example/index.php/api/users/delete_my_address" -> {
                data.id = "$deleteAddressId"
                return service.deleteMyAddress(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            "https://api.learnhub.example/index.php/api/payment/get_subscription_charges" -> {
                data.course_id = courseId
                return service.getSubscriptionCharges(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            "https://api.learnhub.example/index.php/api/payment/f_payment" -> {

                // The body depends on the step. Step "0" sends prices for a new order; steps "1"
                // and "2" send both transaction ids with a status equal to the step.
                when (paymentStep) {
                    "0" -> {
                        // Prices are normalised through Float, so "499" is sent as "499.0".
                        if (couponApplied == "0") {
                            data.course_price = notesType.mrp.toFloat().toString()
                            data.tax = notesType.tax.toFloat().toString()
                        } else {
                            data.course_price = coursePrice.toFloat().toString()
                            data.tax = courseTax.toFloat().toString()
                        }
                        data.type = "1"
                        data.pay_via = "3"
                        data.coupon_applied = couponApplied
                    }
                    "1" -> {
                        data.type = "2"
                        data.pre_transaction_id = preTransactionId
                        data.transaction_status = "1"
                        data.post_transaction_id = postTransactionId
                    }
                    "2" -> {
                        data.type = "2"
                        data.pre_transaction_id = preTransactionId
                        data.transaction_status = "2"
                        data.post_transaction_id = postTransactionId
                    }
                }
                // The price master id is sent only for notes types with an id and a non-blank
                // subscriptionId.
                if (null != notesType.id) {
                    if (!notesType.subscriptionId.isNullOrBlank()) {
                        data.price_master_id = notesType.subscriptionId
                    }
                    data.purchase_type = notesType.id
                }
                // These fields are the same for every step, so coins and the address are sent
                // again with the status step.
                data.course_id = courseId
                data.parent_id = ""
                data.coins = coins
                if (selectedAddresses.isNotEmpty()) {
                    data.address_id = selectedAddresses[0].id
                    data.delivery_price = selectedAddresses[0].address.delivery_price
                } else {
                    data.address_id = "0"
                    data.delivery_price = "0"
                }

                return service.submitPayment(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
            "https://api.learnhub.example/index.php/api/master_hit/content" -> {
                data.user_id = MyApp.userId
                data.revert_api = revertApi
                return service.getContent(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
        }
        return service.freeTransaction("")
    }

    /**
     * The system back key and the toolbar arrow share backHandle.
     */
    override fun onBackPressed() {
        backHandle()
    }

    @JvmField var fromDatabase = false
    /**
     * Reads the launch extras, prepares the database, network caller and navigation graph, then
     * picks the first screen. Any exception during setup is printed and the activity stays open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = SubCatBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            // getting data through intent
            intent?.apply {
                extras?.apply {
                    // Missing keys fall back to the defaults given here.
                    screenTitle = getString("title", "")
                    isWild = getBoolean("is_wild", false)
                    tabId = getString("tab_id", "")
                    tabType = getString("tab_type", "")
                    tabName = getString("tab_name", "")
                    directCourseOpen = getBoolean("direct_course_open", false)
                    revertApi = getString("revert_api", "")
                    courseParentId = getString("course_parent_id", "")
                    isCombo = getBoolean("is_combo", false)
                    isBatch = getBoolean("isBatch", false)
                    searchContent = getString("search_content", "")
                    wallet = getString("wallet", "")
                }
            }

            // Coins start at "0" on every launch; only the free button copies a redeem value in.
            coins = "0"

            myAppDatabase = MyAppRoom.getAppDatabase()

            networkCall = ApiCaller(this, this)

            // The layout must contain nav_host_fragment, or this lookup throws into the catch
            // below.
            navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            navGraph = navController.navInflater.inflate(R.navigation.mastercontent_navgraph)

            // The first matching case wins: search, then wallet, then batch, then direct course,
            // then the master-content or course-list choice.
            if (!isWild) {
                when {
                        searchContent == "1" -> {
                            navGraph.setStartDestination(R.id.searchCourseFragment)
                            navController.setGraph(navGraph, intent.extras)
                        }
                        wallet == "1" -> {
                            navGraph.setStartDestination(R.id.walletTransactionFragment)
                            navController.setGraph(navGraph, intent.extras)
                        }
                        isBatch -> {
                            navGraph.setStartDestination(R.id.comboFragment)
                            navController.setGraph(navGraph, intent.extras)
                        }
                        else -> {
                            when {
                                directCourseOpen -> {
                                    val comboFKey =
                                        isCombo && !courseParentId.isNullOrEmpty()
                                    if (comboFKey) navGraph.setStartDestination(R.id.comboCourseDetailsFragment)
                                    else if (!comboFKey) navGraph.setStartDestination(R.id.courseDetailsFragment)
                                    navController.setGraph(navGraph, intent.extras)
                                }
                                // Without a course-list endpoint the categories of the master
                                // content choose the start screen (InsertDataCoroutine).
                                revertApi.isEmpty() -> networkCall.callApi(
                                    "https://api.learnhub.example/index.php/api/master_hit/content", "", true, false
                                )
                                else -> {
                                    navGraph.setStartDestination(R.id.allCourseContentFragment)
                                    navController.setGraph(navGraph, intent.extras)
                                }
                            }
                        }
                    }
            } else {
                // Marked "0" first; the wildcard reply sets "1" only when it brings tiles.
                CourseDetailsFragment.setIsWild("0")
                networkCall.callApi(
                    "https://api.learnhub.example/index.php/api/course_deprecated/get_wildcard_course",
                    "",
                    true,
                    false
                )
            }

            // Attached after the graph choice, so destinations set later by server replies also
            // reach it.
            navController.addOnDestinationChangedListener(NavigationDestinationListener(this))

            binding!!.ivBack.singleClick { backHandle() }
            binding!!.share.setOnClickListener(ShowCourseDetailsListener(this@SubCatActivity))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Steps back inside the navigation host, or closes the activity when nothing is left to pop.
     * Before that, it restores the purchase bar for the screen being left.
     */
    fun backHandle(){
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The count is read before any change; zero or no host fragment means finish.
        val count = fragment?.childFragmentManager?.backStackEntryCount ?: 0
        val destinationId = navController.currentDestination?.id
        // Leaving course details hides the buy bar.
        if (null != destinationId && destinationId == R.id.courseDetailsFragment) {
            binding!!.purchaseLayout.mainBuyNow.visibility = View.GONE
        } else if (null != destinationId && destinationId == R.id.coursePurchaseFragment) {

            // The first child fragment of the host is taken as the one on screen.
            val currentFragment = fragment?.childFragmentManager?.fragments?.get(0)
            if (currentFragment is CoursePurchaseFragment) {
                // When the course came from the cache, its stored row (key "_<id>") is read and
                // rebound. This read runs on the calling thread.
                if (fromDatabase) {
                    currentFragment.activity
                    val courseDetailData = MyAppRoom.getAppDatabase().getDownloadDao()
                        .getCourseDetail("_" + currentFragment.courseDetail.course_id, MyApp.userId)
                    if (courseDetailData != null) {
                        // Strips the cache prefix, so "_42" becomes "42" before binding.
                        courseDetailData.course_id = courseDetailData.course_id.split("_")[1]
                        (currentFragment.requireActivity() as SubCatActivity).apply {
                            fromDatabase = false
                            bindCourse(courseDetailData)
                        }
                    }
                } else {
                    // Otherwise the price is rebuilt from the fragment's notes type and coupon,
                    // e.g. mrp 499 + tax 90 = 589.
                    val type = currentFragment.notesType
                    val mrp = type.mrp.toFloat()
                    val tax = type.tax.toFloat()
                    (currentFragment.requireActivity() as SubCatActivity).bindPriceWithCoupon(tax + mrp, type, currentFragment.couponId)
                }
            }
        }
        "backHandle: " + navController.currentDestination?.id

        if (count <= 0) finish()
        else navController.popBackStack()
    }

    /**
     * Clears the purchase state and releases the binding, so the view hierarchy is not held after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        postTransactionId = ""
        savedCourse = null
        binding = null
    }
    /**
     * Applies a picker choice by matching the item title against the list named by pickerType. A
     * new state clears the city and requests that state's cities. Every path returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            if (pickerType == "1") {
                // pickerType "1" is only set after statesCities was found non-empty, so the list
                // exists here.
                for (state in statesCities!!.data) {
                    if (item.title == state.name) {
                        // The "" + concatenation turns the ids and names into plain strings.
                        stateId = "" + state.id
                        stateName = "" + state.name
                        stateView?.text = stateName
                        cityView?.text = ""
                        cityName = ""
                        cityId = ""
                        networkCall.callApi(
                            "https://api.learnhub.example/index.php/api/master_hit/get_cities",
                            "",
                            true,
                            false
                        )
                        return false
                    }
                }
                return false
            }
            if (pickerType == "2") {
                // A title with no matching city changes nothing.
                for (city in citiesCities!!.data) {
                    if (item.title == city.name) {
                        cityName = "" + city.name
                        cityId = "" + city.id
                        cityView?.text = cityName
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Binds the purchase bar to an explicit price. Zero or negative prices show the add-to-library
     * button instead of the price.
     */
    fun bindPurchaseButtons(f1: Float, notesType: NotesType, couponApplied: String, b: CourseDetailTable) {
        this.notesType = notesType
        this.couponApplied = couponApplied

        if (f1 <= 0f) {
            binding!!.purchaseLayout.purchaseNow.visibility = View.GONE
            binding!!.purchaseLayout.strikePrice.visibility = View.GONE
            binding!!.purchaseLayout.priceDetail.visibility = View.GONE
            binding!!.purchaseLayout.addLibrary.visibility = View.VISIBLE
            // The click copies the purchase screen's redeemed coins into coins before enrolling,
            // so the request sends them.
            binding!!.purchaseLayout.addLibrary.singleClick(1000L) {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    ?.childFragmentManager?.fragments?.get(0)
                if (currentFragment is CoursePurchaseFragment) {
                    coins = currentFragment.redeemValue
                }
                startPurchase(b)
            }
        } else {
            binding!!.purchaseLayout.purchaseNow.visibility = View.VISIBLE
            binding!!.purchaseLayout.strikePrice.visibility = View.VISIBLE
            binding!!.purchaseLayout.priceDetail.visibility = View.VISIBLE
            binding!!.purchaseLayout.addLibrary.visibility = View.GONE
            // The float is printed as is, so 589f shows as "589.0".
            binding!!.purchaseLayout.finalPrice.text = String.format(
                "%s %s %s",
                resources.getString(R.string.rs),
                "$f1",
                "/-"
            )
            showStrikePrice(notesType)
        }
    }

    /**
     * Binds the purchase bar to a course. A purchased course hides it. Otherwise the first notes
     * type sets the price: mrp 499 + tax 90 shows 589, and a zero total shows the add-to-library
     * button.
     */
    fun bindCourse(courseDetailTable: CourseDetailTable) {
        courseId = courseDetailTable.course_id
        currentCourse = courseDetailTable

        if (courseDetailTable.is_purchased.equals("1")) {
            binding!!.purchaseLayout.mainBuyNow.visibility = View.GONE
        } else {
            binding!!.purchaseLayout.mainBuyNow.visibility = View.VISIBLE
            val list = courseDetailTable.notes_type
            // With an empty notes-type list the bar is shown without rebinding its content.
            if (list != null && list.isNotEmpty()) {
                notesType = list[0]
                val mrp = notesType.mrp.toFloat()
                val total = notesType.tax.toFloat() + mrp
                val type = notesType
                if (total == 0f) {
                    binding!!.purchaseLayout.purchaseNow.visibility = View.GONE
                    binding!!.purchaseLayout.strikePrice.visibility = View.GONE
                    binding!!.purchaseLayout.priceDetail.visibility = View.GONE
                    binding!!.purchaseLayout.addLibrary.visibility = View.VISIBLE
                    binding!!.purchaseLayout.addLibrary.singleClick(1000L, CourseTableClickLambda(this, courseDetailTable))
                } else {
                    // Course type "7" gets the subscribe label instead of purchase now.
                    if (courseDetailTable.course_type == "7") {
                        binding!!.purchaseLayout.purchaseNow.text = getString(R.string.subscribe)
                    } else {
                        binding!!.purchaseLayout.purchaseNow.text = getString(R.string.purchase_now)
                    }
                    binding!!.purchaseLayout.purchaseNow.visibility = View.VISIBLE
                    binding!!.purchaseLayout.strikePrice.visibility = View.VISIBLE
                    binding!!.purchaseLayout.priceDetail.visibility = View.VISIBLE
                    binding!!.purchaseLayout.addLibrary.visibility = View.GONE
                    // The total is truncated, so 589.9 shows as 589.
                    binding!!.purchaseLayout.finalPrice.text =
                        String.format("%s %s %s", resources.getString(R.string.rs), "${total.toInt()}", "/-")
                    showStrikePrice(type)
                    binding!!.purchaseLayout.purchaseNow.singleClick(1000L, CoursePurchaseClickListener(this, courseDetailTable))
                }
            }
        }
    }

    fun setToolbarTitle(title: String){
        binding?.toolbarTitleTV?.text = title
    }

    /**
     * Binds the purchase bar to a coupon price. The price is truncated for display, e.g. 588.75
     * shows as 588.
     */
    fun bindPriceWithCoupon(f1: Float, notesType: NotesType, couponApplied: String) {
        this.notesType = notesType
        this.couponApplied = couponApplied

        // Unlike bindPurchaseButtons this checks only for exactly zero; the add button enrols the
        // current course.
        if (f1 == 0f) {
            binding!!.purchaseLayout.purchaseNow.visibility = View.GONE
            binding!!.purchaseLayout.strikePrice.visibility = View.GONE
            binding!!.purchaseLayout.priceDetail.visibility = View.GONE
            binding!!.purchaseLayout.addLibrary.visibility = View.VISIBLE
            binding!!.purchaseLayout.addLibrary.singleClick(1000L) { startPurchase(currentCourse) }
        } else {
            binding!!.purchaseLayout.purchaseNow.visibility = View.VISIBLE
            binding!!.purchaseLayout.strikePrice.visibility = View.VISIBLE
            binding!!.purchaseLayout.priceDetail.visibility = View.VISIBLE
            binding!!.purchaseLayout.addLibrary.visibility = View.GONE
            binding!!.purchaseLayout.finalPrice.text = String.format(
                "%s %s %s",
                resources.getString(R.string.rs),
                "${f1.toInt()}",
                "/-"
            )
            showStrikePrice(notesType)
        }
    }


    /**
     * Opens the payment checkout for the order id from step "0". The amount is taken from the
     * coupon or list price plus delivery, minus coins. Any exception while building or opening it
     * is swallowed.
     */
    fun openCheckout(id: String?) {
        val co = Checkout()
        co.setKeyID(razorpayKey)
        co.setImage(R.mipmap.ic_launcher_app)
        val obj = JSONObject()
        try {
            obj.put("name", resources.getString(R.string.app_name))
            obj.put("theme.color", resources.getColor(R.color.colorPrimary))
            obj.put("description", "$courseName #($courseId)")
            obj.put("currency", "INR")
            obj.put("image", courseImage)
            obj.put("order_id", id)
            // Delivery is charged only when an address is chosen, using the price stamped on it
            // when addresses were loaded.
            val deliveryPrice = if (selectedAddresses.isNotEmpty()) selectedAddresses[0].address.delivery_price.toFloat() else "0".toFloat()
            if (couponApplied == "0") {
                val mrp = notesType.mrp.toFloat()
                val tax = notesType.tax.toFloat()
                // Razorpay takes the amount in the smallest currency unit, so rupees are scaled by
                // 100 before roundToInt; e.g. mrp 499 + tax 90 + delivery 40 - coins 29 = 600 rupees,
                // sent as 60000 paise. Coins are subtracted after tax and delivery are added.
                obj.put("amount", ((mrp + tax + deliveryPrice - coins.toFloat()) * 100).roundToInt())
            } else {
                // With a coupon, e.g. 399 + 72 tax + 0 delivery - 0 coins = 471 rupees, sent as
                // 47100.
                obj.put("amount", ((coursePrice.toFloat() + courseTax.toFloat() + deliveryPrice - coins.toFloat()) * 100).roundToInt())
            }
            // The email and contact fields are marked read-only and prefilled from the stored
            // profile.
            val readOnly = JSONObject()
            readOnly.put("email", "true")
            readOnly.put("contact", "true")
            obj.put("readonly", readOnly)

            val pre = JSONObject()
            pre.put("email", PreferencesHelper.getInstance().getUserData().email)
            pre.put("contact", PreferencesHelper.getInstance().getUserData().mobile)
            obj.put("prefill", pre)
            co.open(this@SubCatActivity, obj)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Shows the success or failure dialog of an enrolment or payment. The button texts depend on
     * type and result, and the submit action goes to DialogActionHandler.
     */
    fun showPaymentResult(boolean: Boolean, transId: String, type: String, context: Context) {
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.payment_success_or_failure, null, false)
        val requiredIds = intArrayOf(R.id.btn_cancel, R.id.btn_dialog_submit, R.id.image, R.id.subjectTitle, R.id.title)
        // Each required view is checked up front, so a layout without one fails with the name of
        // the missing id.
        for (requiredId in requiredIds) {
            if (inflatedView.findViewById<View>(requiredId) == null) {
                throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(requiredId))
            }
        }
        // The layout's root must be a RelativeLayout or this cast throws.
        val rootView = inflatedView as RelativeLayout
        val dialog = Dialog(context, R.style.ThemeTransparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(rootView)
        dialog.show()

        val image = dialog.findViewById<ImageView>(R.id.image)
        val title = dialog.findViewById<TextView>(R.id.title)
        val subjectTitle = dialog.findViewById<TextView>(R.id.subjectTitle)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_dialog_submit)
        val btn_cancel = dialog.findViewById<Button>(R.id.btn_cancel)

        // Only "add_to_library" and "Purchase_Course" set texts; any other type keeps the layout's
        // texts.
        if ("add_to_library" == type) {
            if (boolean) {
                image.setImageDrawable(resources.getDrawable(R.drawable.ic_success_payment))
                title.text = getString(R.string.courseaddedtoyourzone)
                btnSubmit.text = "Done"
                subjectTitle.text = resources.getString(R.string.yeah)
                btn_cancel.visibility = View.GONE
            } else {
                image.setImageDrawable(resources.getDrawable(R.drawable.ic_attention))
                title.text = getString(R.string.coursenotadd)
                btnSubmit.text = "Try Again"
                subjectTitle.text = resources.getString(R.string.ohno)
                btn_cancel.visibility = View.VISIBLE
            }
        } else if ("Purchase_Course" == type) {
            if (boolean) {
                image.setImageDrawable(resources.getDrawable(R.drawable.ic_success_payment))
                title.text = getString(R.string.paymentsuccessfull)
                btnSubmit.text = "Done"
                subjectTitle.text = resources.getString(R.string.yeah)
                btn_cancel.visibility = View.GONE
            } else {
                image.setImageDrawable(resources.getDrawable(R.drawable.ic_attention))
                title.text = getString(R.string.paymentfailed)
                btnSubmit.text = "OK"
                subjectTitle.text = resources.getString(R.string.ohno)
                btn_cancel.visibility = View.VISIBLE
            }
        }

        dialog.findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
        dialog.show()

        btn_cancel.setOnClickListener(ThrottledClickListener { dialog.cancel() })
        btnSubmit.setOnClickListener(ThrottledClickListener {
            // A success reopens the course, now in the library; a failed payment is reported to
            // the server (DialogActionHandler). A failed free enrolment is tried again.
            DialogActionHandler(dialog, type, boolean, this, transId).invoke()
            // Only a failed free enrolment sends the request again.
            if (!boolean && type == "add_to_library") {
                networkCall.callApi("https://api.learnhub.example/index.php/api/payment/free_transaction", "", true, false)
            }
        })
    }
    /**
     * Handles a row action from the address list. "Edit" closes the sheet and opens the prefilled
     * form, "Delete" asks for confirmation first, and "Selection" toggles a single choice.
     */
    override fun addressSelect(addressData: AddressData, type: String, i: Int) {
        when (type) {
            "Edit" -> {
                bottomSheetDialog?.dismiss()
                selectedAddresses.clear()
                showAddressDialog(addressData)
            }
            "Delete" -> {
                AlertDialog.Builder(this).setTitle("Delete Address")
                    .setMessage("Are you sure you want to delete this address?")
                    .setPositiveButton(android.R.string.yes, DeleteAddressClickListener(this, addressData, i))
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show()
            }

            "Selection" -> {
                // Single selection: tapping row 3 while row 1 is selected clears row 1 and selects
                // row 3; tapping row 3 again leaves nothing selected.
                selectedAddresses.clear()
                val array = addresses.toMutableList()
                val previous = array.indices.firstOrNull { array[it].selected }
                if (previous != null) {
                    if (i != previous) {
                        // Rows are copied before changing their flag, so the previous list's
                        // objects stay unchanged and the adapter gets new ones.
                        val unselected = array[previous].copy()
                        unselected.selected = false
                        array[previous] = unselected
                        selectedAddresses.clear()
                    }
                }
                val toggled = array[i].copy()
                toggled.selected = !toggled.selected
                array[i] = toggled
                if (toggled.selected) {
                    selectedAddresses.add(toggled)
                } else {
                    selectedAddresses.clear()
                }
                addressAdapter.submitList(array)
                addresses = array
            }
        }
    }
    /**
     * Shows the selling price struck through when it is a positive whole number and hides it
     * otherwise; text that is not an integer throws.
     */
    fun showStrikePrice(type: NotesType) {
        if (Integer.parseInt(type.course_sp) > 0) {
            binding!!.purchaseLayout.strikePrice.setText(
                String.format(
                    "%s %s %s", resources.getString(
                        R.string.rs
                    ), type.course_sp.trim { it <= ' ' }, "/-"),
                TextView.BufferType.SPANNABLE
            )
            val strikethroughSpan = StrikethroughSpan()
            val spannable: Spannable = binding!!.purchaseLayout.strikePrice.text as Spannable
            binding!!.purchaseLayout.strikePrice.visibility = View.VISIBLE
            // The span starts at index 2, which lines up with the price when the currency text is
            // one character followed by a space.
            spannable.setSpan(
                strikethroughSpan,
                2,
                type.course_sp.toString().length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            binding!!.purchaseLayout.strikePrice.visibility = View.GONE
        }
    }

    /**
     * Keeps the failure description as the post-transaction id. paymentStep is left at "0".
     */
    override fun onPaymentError(code: Int, description: String?) {
        try {
            postTransactionId = description.toString()
        } catch (e: java.lang.Exception) {
            postTransactionId = "exception"
            e.printStackTrace()
        } finally {
            // Runs in finally so the failure dialog appears even if storing the description
            // throws; its retry opens the checkout again for the same order.
            showPaymentResult(false, preTransactionId, "Purchase_Course", this)
        }
    }

    /**
     * A success moves to step "1" and confirms the payment with the server; a null id changes
     * nothing.
     */
    override fun onPaymentSuccess(paymentId: String?) {
        try {
            if (paymentId != null) {
                paymentStep = "1"
                postTransactionId = paymentId
                networkCall.callApi("https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the subscription plans for a course in a new sheet. subscribeModels must not be empty,
     * because the first plan is preselected and becomes the current one.
     */
    fun showSubscribeSheet(table: CourseDetailTable) {
        fromDatabase = false
        // This local sheet shadows the address-sheet field, so each call builds a fresh one.
        val bottomSheetDialog = BottomSheetDialog(this@SubCatActivity, R.style.videosheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.subscribe_now)
        bottomSheetDialog.window!!.attributes.windowAnimations = R.style.PauseDialogAnimation
        bottomSheetDialog.setCancelable(false)
        // In the platform Dialog, allowing touch-outside cancel also turns cancelable back on, so
        // the order of these two calls matters.
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        val cName = bottomSheetDialog.findViewById<TextView>(R.id.cname)
        val buyNow = bottomSheetDialog.findViewById<TextView>(R.id.buy_now)
        val recycler = bottomSheetDialog.findViewById<RecyclerView>(R.id.recycler_view_validy)
        val icon = bottomSheetDialog.findViewById<ImageView>(R.id.ibt_single_vd_iv)
        bottomSheetDialog.setOnShowListener(BottomSheetExpander)

        // Spaces are removed from the header image URL before loading.
        Glide.with(this@SubCatActivity).load(
            table.desc_header_image.replace(" ", "")
        ).placeholder(R.drawable.progress_animation).error(R.mipmap.course_placeholder).into(icon!!)
        subscribeModels[0].isSelected = true
        subscribeModel = subscribeModels[0]
        val adapter = SubscribeAdapter(
            this,
            subscribeModels,
            this@SubCatActivity
        )
        recycler!!.adapter = adapter

        cName?.text = table.course_title
        buyNow?.let {
            // Buying from this sheet opens the purchase screen priced with the chosen plan.
            it.singleClick(action = PurchaseNavigationListener(bottomSheetDialog, table, this))
        }
        if (!bottomSheetDialog.isShowing) bottomSheetDialog.show()
    }

    /**
     * Keeps the plan the adapter reports as chosen.
     */
    override fun onSubscribeChanged(subscribeModel: SubscribeModel, position: Int) {
        this.subscribeModel = subscribeModel
    }

}
