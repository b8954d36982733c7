/*
 * Shows the details of one purchased course and lets the buyer pay to extend its validity.
 * onCreate reads a PurchaseHistoryItem from the intent, fills the views and works out the
 * remaining days. The extend button opens a bottom sheet of prices, and its buy button hands
 * control to ExtendValidityClickListener. The payment then runs through ApiCaller callbacks:
 * getAPIB builds each request from postTransactionId, SuccessCallBack handles the reply, and the
 * Razorpay result callbacks set postTransactionId and call the same endpoint again.
 */
package com.myapp.android.purchasehistory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import app.ui.ThrottledClickListener
import com.myapp.android.baseClass.MyAppBaseActivity
import app.databinding.DetailScreenBinding
import com.myapp.android.encryptionModel.EncryptionData
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import app.purchase.ExtendValidityClickListener
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import app.course.adapter2.ExtendAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import retrofit2.Call
import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * Serves as its own ApiCaller callback and Razorpay payment listener, so each step of the
 * extension payment reports back to this instance.
 */
class PurchasedCourseDetailActivity:MyAppBaseActivity(),ApiCaller.ApiCallback, PaymentResultListener {

    /**
     * Set first thing in onCreate; every later binding!! relies on that having run.
     */
    private var binding: DetailScreenBinding? = null
    var context: Context? = null
    /**
     * Stays null when the intent has no extras, and later reads use !!, so the activity needs a
     * "key" extra holding a PurchaseHistoryItem.
     */
    private var modelData:PurchaseHistoryItem?=null

    /**
     * Assigned only when the dialog opens with a non-empty price list.
     */
    lateinit var extendAdapter: ExtendAdapter

    @JvmField
    var amount: String = ""
    @JvmField
    var extender_id: String = ""
    /**
     * Assigned by extendValidityDialog, and onPaymentSuccess reads it, so a payment has to start
     * from that dialog.
     */
    lateinit var watchlist:BottomSheetDialog
    /**
     * Assigned only for courses whose course_type is not "8"; getAPIB and startRazorpayCheckout
     * read it.
     */
    lateinit var course:PurchaseHistoryItem

    /**
     * Chooses both the request body in getAPIB and the reply handling in SuccessCallBack: empty
     * for a new order, a failure marker after onPaymentError, or the response string after
     * onPaymentSuccess.
     */
    private var postTransactionId: String = ""
    /**
     * Taken from the first reply, then used as the Razorpay order_id and sent back in both status
     * reports.
     */
    private var preTransactionId: String = ""
    private var razorpayKey: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context=this

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        if(intent.extras!=null){
            modelData = intent.getSerializableExtra("key") as PurchaseHistoryItem?
        }

        // Converted to seconds so it matches purchase_date and expiry_date, which are multiplied
        // by 1000 only for date formatting.
        var currentTime = MyApp.timestamp/1000

        // The track button appears only when the model has a non-empty track URL.
        if(modelData?.track_url_1.isNullOrEmpty())
            binding!!.track.visibility = GONE
        else
            binding!!.track.visibility = VISIBLE

        binding!!.track.singleClick(1000L) {
            // ACTION_VIEW hands the URL to whatever installed app can open it.
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(modelData?.track_url_1))
            startActivity(browserIntent)
        }

        binding!!.addedOn.text="Added On: "+AppUtils.formatDate(
            modelData?.purchase_date!!.toLong() * 1000,
            "dd MMM, " + "yyyy"
        )
        binding!!.invoiceNum.text="Invoice: #"+modelData?.invoice_no

        binding!!.courseName.text = modelData?.title
        binding!!.purchasedOn.text="Added On: "+AppUtils.formatDate(modelData?.purchase_date!!.toLong() * 1000,"dd MMM, "+"yyyy")
        binding!!.transId.text = modelData?.txn_id
        binding!!.orderId.text = modelData?.id
        // The paid amount shows the item's mrp after the rupee sign.
        binding!!.paidAmount.text = resources.getString(R.string.rupee)+" "+modelData?.mrp

        // Course type "8" has no expiry, so the expiry date, the extend button and the days card
        // are all hidden. Otherwise course is assigned here (ExtendValidityClickListener sets it
        // again before the payment call); getAPIB and the checkout read it.
        if(modelData?.course_type =="8"){
            binding!!.expiredOn.visibility= GONE
            binding!!.btnExtendValidity.visibility= GONE
            binding!!.cardCoursePurchaseDay.visibility= GONE
        }else{
            binding!!.expiredOn.visibility= VISIBLE
            binding!!.expiredOn.text="Expired On: "+AppUtils.formatDate(
                modelData?.expiry_date!!.toLong() * 1000,
                "dd MMM, " + "yyyy"
            )

            course = modelData!!

            // remaining days of the validity period
            if(course.expiry_date!!.toLong()>course.purchase_date!!.toLong()){
                // Integer division drops partial days. Example: expiry 30 days after purchase
                // gives totalDays 30, and 10 days after purchase daysLeft is 20, shown as "Days :
                // 20/30".
                val totalDays = (course.expiry_date!!.toLong()-course.purchase_date!!.toLong()) / 86400
                // When the current time is before the purchase date, no days label is set.
                if(currentTime>=course.purchase_date!!.toLong()){
                    val daysLeft = totalDays-((currentTime-course.purchase_date!!.toLong() )/ 86400)
                    if (daysLeft<0){
                        binding!!.coursePurchaseDay.text="Course Expired"
                    }else if(daysLeft>0){
                        binding!!.coursePurchaseDay.text =
                            "Days : $daysLeft/$totalDays"
                        // Integer percentage, so 20 of 30 days gives 2000/30 = 66.
                        val daysPercentage = (daysLeft*100)/totalDays
                        if (daysPercentage > 80 && daysPercentage < 90) {
                            binding!!.cardCoursePurchaseDay.setCardBackgroundColor(context!!.resources.getColor(
                                R.color.gray))
                        } else if (daysPercentage > 90) {
                            binding!!.cardCoursePurchaseDay.setCardBackgroundColor(context!!.resources.getColor(
                                R.color.gray))
                        } else {
                            binding!!.cardCoursePurchaseDay.setCardBackgroundColor(context!!.resources.getColor(
                                R.color.gray))
                        }
                    }else{
                        binding!!.coursePurchaseDay.text="Course Expired"
                    }
                }
            }

            // The extend button is set only when expiry is after purchase, the purchase has
            // started, transaction_status is "1", prices is non-empty and totalDays is nonzero; if
            // either outer check fails, it keeps the visibility set earlier.
            if(modelData!!.expiry_date!!.toLong()>modelData!!.purchase_date!!.toLong()){
                val totalDays = (modelData!!.expiry_date!!.toLong()-modelData!!.purchase_date!!.toLong()) / 86400
                if(currentTime>=modelData!!.purchase_date!!.toLong()){
                    if(modelData!!.transaction_status.equals("1",ignoreCase = true)){
                        binding!!.btnExtendValidity.visibility= GONE
                        binding!!.btnExtendValidity.visibility= if(modelData?.prices!=null && modelData?.prices!!.size>0 &&totalDays!=0L) VISIBLE else GONE
                    }else{
                        binding!!.btnExtendValidity.visibility= GONE
                    }
                }
            }
        }

        // The placeholder is shown while the cover loads and when loading fails.
        var options = RequestOptions()
        options = options
            .placeholder(R.mipmap.placeholder_16_9)
            .error(R.mipmap.placeholder_16_9)
        Glide.with(context!!).load(modelData?.cover_image).apply(options)
            .into(binding!!.courseIcon)

        // The price and status checks are run again at tap time, so the dialog opens only for a
        // paid course with prices.
        binding!!.btnExtendValidity.singleClick(500L) {
            if (modelData!!.prices != null && modelData!!.prices.size > 0 &&
                modelData!!.transaction_status.equals("1", ignoreCase = true)) {
                extendValidityDialog(context!!, modelData!!)
            }
        }

        // Copies the displayed text, trimmed, and not the model field.
        binding!!.btnCopyTransId.setOnClickListener(ThrottledClickListener {
            val transId = binding!!.transId.text.toString().trim()
            AppUtils.copyToClipboard("Transaction Id",transId, context!!)
        })

        binding!!.btnCopyOrderId.setOnClickListener(ThrottledClickListener {
            val transId = binding!!.orderId.text.toString().trim()
            AppUtils.copyToClipboard("Order Id",transId, context!!)
        })

        binding!!.ivBack.setOnClickListener(ThrottledClickListener {
            onBackPressed()
        })

    }

    override fun SuccessCallBack(
        result: JSONObject?,
        type: String?,
        flag: String?,
        isCache: Boolean
    ) {
        when (type) {
            "https://api.coursehub.example/index.php/api/payment/f_payment" ->{
                try {
                    // The server reports success as the string "true".
                    if(result!!.optString("status")=="true")
                    {
                        // An empty postTransactionId means this reply answers the order-creation
                        // request, so checkout opens with the returned order id and key.
                        if(postTransactionId.equals("", ignoreCase = true))
                        {
                            val data=result.getJSONObject("data")
                            preTransactionId=data.optString("pre_transaction_id")
                            val rzpObject=data.optJSONObject("rzp")
                            // If the reply has no rzp object, the null key becomes the text
                            // "null".
                            razorpayKey=rzpObject?.optString("key").toString()
                            startRazorpayCheckout()
                        }else if (postTransactionId.contains("~!@#\$%^&"))
                        {
                            postTransactionId = ""
                            Toast.makeText(context!!, "" + result.optString("message"), Toast.LENGTH_SHORT).show()
                        }else
                        {
                            // The reply to a success report restarts ThemeActivity and clears the
                            // task, which removes this screen from the back stack.
                            Toast.makeText(context!!, "" + result.optString("message"), Toast.LENGTH_SHORT).show()
                            val intent = Intent(context!!, ThemeActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                        }
                    }
                    else
                    {
                        // Clearing the marker on an error reply too keeps a later attempt from
                        // being sent as a failure report.
                        if (postTransactionId.contains("~!@#\$%^&")) postTransactionId = ""
                        // auth_code is optional and becomes an empty string when absent.
                        handleApiError(context!!, if(result.has("auth_code")){result.getString("auth_code")}
                        else{""},result.getString("message"),false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun ErrorCallBack(error: String?, type: String?, flag: String?) {
        // Only the failure marker is cleared on a network error; a stored success response is
        // kept.
        if (postTransactionId.contains("~!@#\$%^&")) postTransactionId = ""
    }

    /**
     * Builds the Retrofit call for ApiCaller. The body depends on postTransactionId, and each body
     * is serialized with Gson and then encrypted before submitPayment.
     */
    override fun getAPIB(
        url: String?,
        flag: String?,
        baseServiceCall: ApiService?
    ): Call<String> {
        when (url) {
            "https://api.coursehub.example/index.php/api/payment/f_payment" -> {
                return if(postTransactionId.equals("", ignoreCase = true)) {
                    // Type "3" asks the server to create a payment order for this course and
                    // extender.
                    val data = EncryptionData()
                    data.type="3"
                    data.course_id= course.id
                    data.pay_via="3"
                    data.txn_id= course.txn_id
                    data.extender_id=extender_id
                    data.delivery_price="0"
                    data.purchase_type="0"
                    data.address_id="0"
                    val getcoursedatadoseStrScr: String = EncryptionUtils.encrypt(Gson().toJson(data))
                    baseServiceCall!!.submitPayment(getcoursedatadoseStrScr)
                }else {
                    if (postTransactionId.contains("~!@#\$%^&")) {
                        // Type "4" with transaction_status "2" reports a failed payment and sends
                        // the whole marker string, error code and response included, as
                        // post_transaction_id.
                        val data = EncryptionData()
                        data.pre_transaction_id=preTransactionId
                        data.transaction_status="2"
                        data.post_transaction_id=postTransactionId
                        data.course_id= course.id
                        data.type="4"
                        data.delivery_price="0"
                        data.purchase_type="0"
                        data.address_id="0"
                        data.txn_id= course.txn_id
                        // The marker is kept until the reply to this failure report arrives, so
                        // the reply is matched to the failure path before the state is cleared.
                        val getcoursedatadoseStrScr: String = EncryptionUtils.encrypt(Gson().toJson(data))
                        baseServiceCall!!.submitPayment(getcoursedatadoseStrScr)
                    } else {
                        // Type "4" with transaction_status "1" reports success, with the Razorpay
                        // response as post_transaction_id.
                        val data = EncryptionData()
                        data.pre_transaction_id=preTransactionId
                        data.transaction_status="1"
                        data.post_transaction_id=postTransactionId
                        data.course_id= course.id
                        data.type="4"
                        data.delivery_price="0"
                        data.purchase_type="0"
                        data.address_id="0"
                        data.txn_id= course.txn_id
                        val getcoursedatadoseStrScr: String = EncryptionUtils.encrypt(Gson().toJson(data))
                        baseServiceCall!!.submitPayment(getcoursedatadoseStrScr)
                    }
                }
            }
        }
        // Any url other than the payment endpoint reaches this throw, so only that endpoint can be
        // requested through this activity.
        throw NullPointerException()
    }

    /**
     * Opens Razorpay checkout for the order from the first reply, so it must run after
     * preTransactionId and razorpayKey are set.
     */
    private fun startRazorpayCheckout() {
        val co = Checkout()
        co.setKeyID(razorpayKey)
        co.setImage(R.mipmap.ic_launcher_app)
        try {
            val options = JSONObject()
            options.put("name", resources.getString(R.string.app_name))
            options.put("theme.color", resources.getColor(R.color.colorPrimary));
            // Joins the title, course id and extender id, for example "Title #(12~5)".
            options.put("description", course.title+" #("+course.id+"~"+extender_id+")")
            options.put("currency", "INR")
            // Converts rupees to paise: "499.5" becomes 49950. An empty or non-numeric amount
            // throws, and the catch below leaves checkout unopened.
            options.put("amount", (amount.toFloat() * 100).roundToInt());
            options.put("image",course.cover_image)
            options.put("order_id", preTransactionId)
            val retryObj = JSONObject()
            retryObj.put("email", "true")
            retryObj.put("contact", "true")
            // The prefilled email and contact are also listed under readonly.
            options.put("readonly",retryObj)
            val prefill = JSONObject()
            prefill.put("email", PreferencesHelper.getInstance().userData.email)
            prefill.put("contact", PreferencesHelper.getInstance().userData.mobile)
            options.put("prefill", prefill)
            // context is this activity, so the cast holds.
            co.open(context as Activity, options)
        } catch (e: Exception) {
            // Any error while building options or opening checkout stops here, and no request is
            // sent.
            e.toString()
        }
    }

    override fun onPaymentError(code: Int, response: String?) {
        // the marker tells getAPIB that the payment failed
        postTransactionId = "$code~!@#\$%^&$response"
        // A new ApiCaller is created for each report; the body comes from getAPIB, which reads the
        // marker set just above.
        ApiCaller(this, context!!)
            .callApi(
                "https://api.coursehub.example/index.php/api/payment/f_payment",
                "",
                true,
                false
            )
    }

    override fun onPaymentSuccess(response: String?) {
        // Closes the price sheet before reporting the payment.
        if (watchlist.isShowing) {
            watchlist.dismiss()
            watchlist.cancel()
        }
        // A null response fails here; otherwise it becomes a non-empty, marker-free value, so
        // getAPIB sends the success report.
        postTransactionId = response!!
        ApiCaller(this, context!!)
            .callApi(
                "https://api.coursehub.example/index.php/api/payment/f_payment",
                "",
                true,
                false
            )
    }

    private fun extendValidityDialog(
        context: Context,
        course: PurchaseHistoryItem
    ) {
        try {
            // Clears every selection and then selects the first price, so each opening starts with
            // the first option chosen.
            for (i in 0 until course.prices.size) {

                course.prices[i].is_select=false
            }
            // A new dialog replaces watchlist on each opening.
            watchlist = BottomSheetDialog(context, R.style.videosheetDialogTheme)
            watchlist.setContentView(R.layout.top_up)
            watchlist.window!!.attributes!!.windowAnimations = R.style.PauseDialogAnimation
            watchlist.setCancelable(false)
            watchlist.setCanceledOnTouchOutside(true)


            val courseIconIv = watchlist.findViewById<ImageView>(R.id.ibt_single_vd_iv)
            val buyNow = watchlist.findViewById<TextView>(R.id.buy_now)
            val courseName = watchlist.findViewById<TextView>(R.id.cname)
            val recyclerView =
                watchlist.findViewById<RecyclerView>(R.id.recycler_view_validy)
            courseName!!.setText(course.title)
            if (course.cover_image != null) {
                // Spaces in the cover URL are encoded as %20 before loading.
                Glide.with(context.applicationContext).load(course.cover_image.replace(Regex(" "), "%20"))
                    .apply(
                        RequestOptions().placeholder(R.mipmap.placeholder_16_9)
                            .error(R.mipmap.placeholder_16_9).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerCrop()
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(courseIconIv!!)
            }
            // With no prices, no adapter is attached and the list stays empty.
            if (course.prices != null && course.prices.size > 0) {
                (course.prices[0]).is_select=(true)
                // The adapter also receives the dialog.
                extendAdapter = ExtendAdapter(
                    context,
                    course.prices,
                    watchlist
                )
                recyclerView!!.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = extendAdapter
            }
            if (!watchlist.isShowing) {
                watchlist.show()
            }
            // The buy button passes the course, the context and this activity to
            // ExtendValidityClickListener, which drives the payment from there.
            buyNow!!.singleClick(500L, ExtendValidityClickListener(course,context,this@PurchasedCourseDetailActivity))

        } catch (e: Exception) {
            // Any failure while building the sheet is only printed, and the sheet may not show.
            e.printStackTrace()
        }
    }
}
