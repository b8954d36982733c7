/*
 * Lists a user's past purchases in a RecyclerView and runs a top-up payment that extends a
 * course's validity. onBindViewHolder fills each card from its PurchaseHistoryItem, decides
 * whether the extend option shows, and wires click handlers that get this adapter. A payment goes
 * through one shared field, postTransactionId: startPayment stores it and calls ApiCaller, which
 * calls getAPIB to build the request and then SuccessCallBack or ErrorCallBack with the reply. An
 * empty id first creates an order and opens Razorpay Checkout. Later ids are posted back as a
 * success or a failure report.
 */
package app.purchasehistory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.util.handleApiError
import app.util.singleClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem
import com.myapp.android.theme.activity.ThemeActivity
import com.myapp.android.utils.MyApp
import com.razorpay.Checkout
import app.courses.ui.callbacks.StringActionListener
import app.course.adapter2.ExtendAdapter
import app.databinding.PurchaseHistoryItemBinding
import app.purchasehistory.diff.PurchaseHistoryDiffCallback
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.AppUtils
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

class PurchaseHistoryAdapter(val context: Activity) :
    ListAdapter<PurchaseHistoryItem, RecyclerView.ViewHolder>(PurchaseHistoryDiffCallback()),
    StringActionListener,
    ApiCaller.ApiCallback {
    companion object {
    }

    inner class PurchaseHistoryViewHolder(@JvmField val binding: PurchaseHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    lateinit var extendAdapter: ExtendAdapter
    private var listener: StringActionListener = this
    private var razorpayKey: String = ""
    /**
     * course, amount and extenderId describe the pending top-up. getAPIB and openCheckout read
     * them, so they must be set before startPayment runs.
     */
    lateinit var course: PurchaseHistoryItem
    @JvmField
    var amount: String = ""
    @JvmField
    var extenderId: String = ""
    /**
     * startPayment reads isShowing, so this must be assigned before any selection callback fires,
     * or lateinit access throws.
     */
    lateinit var bottomSheet: BottomSheetDialog
    @JvmField
    var isFirstAttempt: Boolean = true
    /**
     * Captured once when the adapter is built and divided by 1000 to match the second-based
     * purchase_date and expiry_date. Every expiry check uses this fixed value as "now".
     */
    private val startTimeSeconds = (MyApp.timestamp / 1000)
    /**
     * Empty means no order exists yet. getAPIB and SuccessCallBack branch on three cases: empty,
     * containing the marker sequence, or any other id.
     */
    private var postTransactionId: String = ""
    /**
     * Order id returned by the first f_payment call. It is passed as order_id to Checkout and as
     * pre_transaction_id when the result is reported.
     */
    private var preTransactionId: String = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the layout using view binding
        val binding = PurchaseHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchaseHistoryViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PurchaseHistoryViewHolder.
        val viewHolder = holder as PurchaseHistoryViewHolder
        val data = getItem(position)

        viewHolder.binding.courseName.text = data.title
        val another = viewHolder.binding.extendValidity
        val addedOn = viewHolder.binding.courseAddedOn
        // Dates are stored as epoch seconds, so they are multiplied by 1000 for Calendar. For
        // example, 86400 becomes 86400000, one day after the epoch, formatted in the default time
        // zone.
        addedOn.text = SimpleDateFormat("dd MMM, yyyy").format(
            Calendar.getInstance().apply {
                timeInMillis = data.purchase_date.toLong() * 1000L
            }.time
        )
        viewHolder.binding.courseExpireOn.text = SimpleDateFormat("dd MMM, yyyy").format(
            Calendar.getInstance().apply {
                timeInMillis = data.expiry_date.toLong() * 1000L
            }.time
        )
        viewHolder.binding.purchasedOn.text =
            "Added On: " + AppUtils.formatDate(
                data.purchase_date!!.toLong() * 1000L, "dd MMM, yyyy"
            )

        // Course type "8" hides the expiry line; every other type shows it.
        if (data.course_type == "8") {
            viewHolder.binding.expiredOn.visibility = View.GONE
        } else {
            viewHolder.binding.expiredOn.visibility = View.VISIBLE
            viewHolder.binding.expiredOn.text =
                "Expired On: " + AppUtils.formatDate(
                    data.expiry_date!!.toLong() * 1000L, "dd MMM, yyyy"
                )
        }

        Glide.with(context).load(data.cover_image).apply(
            RequestOptions.placeholderOf(R.mipmap.placeholder_16_9).error(R.mipmap.placeholder_16_9)
        ).into(viewHolder.binding.courseIcon)

        viewHolder.binding.courseTransectionId.text = data.txn_id
        viewHolder.binding.coursePaidAmount.text = context.resources.getString(R.string.rs) + data.mrp + "/-"

        // A course whose expiry is before startTimeSeconds never shows the extend option.
        if (startTimeSeconds > data.expiry_date.toLong()) {
            another.visibility = View.GONE
        } else {
            // If expiry is not after purchase, or purchase lies after startTimeSeconds, no branch
            // sets visibility. The view then keeps the state left by the layout or an earlier
            // binding.
            if (data.expiry_date.toLong() > data.purchase_date.toLong()) {
                // Calculate the time difference in days
                val days =
                    (data.expiry_date.toLong() - data.purchase_date.toLong()) / 86400

                if (startTimeSeconds >= data.purchase_date.toLong()) {
                    // Only status "1" with a non-empty prices list and at least one whole day
                    // shows the extend option. Status "4" and all other statuses hide it.
                    if (data.transaction_status.equals("1", ignoreCase = true)) {
                        another.visibility = View.GONE
                        if (data.prices != null && data.prices.size > 0) {
                            if (days != 0L){
                                another.visibility = View.VISIBLE
                            }else{
                                another.visibility = View.GONE
                            }
                        } else {
                            another.visibility = View.GONE
                        }
                    } else if (data.transaction_status.equals("4", ignoreCase = true)) {
                        another.visibility = View.GONE
                    }else{
                        another.visibility = View.GONE
                    }
                }
            }
        }

        // Each handler gets this adapter, so its callbacks can reach the payment state and
        // startPayment.
        another.singleClick(500, TopUpDialogClickHandler(data, this))
        viewHolder.binding.viewMore.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        viewHolder.binding.viewMore.singleClick(500, ViewMoreToggleHandler(this, viewHolder))
        viewHolder.binding.cardExtendValidity.singleClick(500, CourseDetailClickHandler(this, data))
        viewHolder.binding.courseExtendValidity.singleClick(500, CourseDetailOpenHandler(this, data))
    }

    /**
     * Selecting or removing a value both start a payment with that value as the transaction id.
     */
    override fun onStringSelected(value: String?) {
        startPayment(value)
    }

    override fun onStringRemoved(value: String?) {
        startPayment(value)
    }

    /**
     * Called only from SuccessCallBack after the order call, once razorpayKey and preTransactionId
     * are filled from the reply.
     */
    fun openCheckout() {
        val checkout = Checkout()
        checkout.setKeyID(razorpayKey)
        checkout.setImage(R.mipmap.ic_launcher_app)
        val options = JSONObject()
        try {
            options.put("name", context.resources?.getString(R.string.app_name))
            options.put("theme.color", context.resources?.getColor(R.color.colorPrimary))
            options.put("description", "${course.title} #(${course.id}~${extenderId})")
            options.put("currency", "INR")
            // The amount goes to Checkout in the smallest currency unit, rounded. For example,
            // "499.50" becomes 49950 paise.
            options.put("amount", (amount.toFloat() * 100).roundToInt())
            options.put("image", course.cover_image)
            options.put("order_id", preTransactionId)
            val readonly = JSONObject()
            readonly.put("email", "true")
            readonly.put("contact", "true")
            // Locks the prefilled email and contact fields in the checkout form.
            options.put("readonly", readonly)
            val prefill = JSONObject()
            prefill.put("email", PreferencesHelper.getInstance().userData.email)
            prefill.put(
                "contact", PreferencesHelper.getInstance().userData.mobile
            )
            options.put("prefill", prefill)

            checkout.open(context, options)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }

    /**
     * ApiCaller calls this to build the request for the given URL. Only the f_payment URL is
     * handled; any other URL throws NullPointerException.
     */
    override fun getAPIB(apiURL: String?, urlSuffix: String?, apis: ApiService?): Call<String>? {
        var call: Call<String>? = null
        when (apiURL) {
            "https://api.learnhub.example/index.php/api/payment/f_payment" -> {
                // Empty id: type "3" creates the order for this course and extenderId. Its reply
                // carries pre_transaction_id and the Razorpay key.
                call = if (postTransactionId.equals("", ignoreCase = true)){
                    val data = EncryptionData()
                    data.setType("3")
                    data.setCourse_id(course.id)
                    data.setPay_via("3")
                    data.txn_id = course.txn_id
                    data.extender_id = extenderId
                    data.delivery_price = "0"
                    data.purchase_type = "0"
                    data.address_id = "0"
                    // Each request is serialized to JSON with Gson and encrypted before
                    // submitPayment sends it.
                    val jsonString = Gson().toJson(data)
                    val getcoursedatadoseStrScr = EncryptionUtils.encrypt(jsonString)
                    apis!!.submitPayment(getcoursedatadoseStrScr)
                }else if(postTransactionId.contains("~!@#$%^&")){
                    val data = EncryptionData()
                    data.setPre_transaction_id(preTransactionId)
                    data.setTransaction_status("2")
                    data.setPost_transaction_id(postTransactionId)
                    data.setCourse_id(course.id)
                    data.setType("4")
                    data.delivery_price = "0"
                    data.purchase_type = "0"
                    data.address_id = "0"
                    data.txn_id = course.txn_id
                    val jsonString = Gson().toJson(data)
                    val getcoursedatadoseStrScr = EncryptionUtils.encrypt(jsonString)
                    apis!!.submitPayment(getcoursedatadoseStrScr)
                }else{
                    val data = EncryptionData()
                    data.setPre_transaction_id(preTransactionId)
                    data.setTransaction_status("1")
                    data.setPost_transaction_id(postTransactionId)
                    data.setCourse_id(course.id)
                    data.setType("4")
                    data.delivery_price = "0"
                    data.purchase_type = "0"
                    data.address_id = "0"
                    data.txn_id = course.txn_id
                    val jsonString = Gson().toJson(data)
                    val getcoursedatadoseStrScr = EncryptionUtils.encrypt(jsonString)
                    apis!!.submitPayment(getcoursedatadoseStrScr)
                }

            }

            else -> throw NullPointerException()
        }

        return call
    }

    fun startPayment(transactionId: String?) {
        // Closes the selection sheet before the network call starts.
        if (bottomSheet.isShowing) {
            bottomSheet.dismiss()
            bottomSheet.cancel()
        }
        // A null id throws here, before any request is made.
        postTransactionId = transactionId!!
        // ApiCaller calls getAPIB to build the call, then SuccessCallBack or ErrorCallBack with
        // this same URL as the key.
        ApiCaller(this, context).callApi(
            "https://api.learnhub.example/index.php/api/payment/f_payment", "", true, false
        )
    }

    override fun SuccessCallBack(jsonObject: JSONObject?, endKey: String?, message: String?, status: Boolean) {
        when (endKey) {
            "https://api.learnhub.example/index.php/api/payment/f_payment" -> {
                try {
                    // status is compared as the string "true", not as a JSON boolean.
                    val statusTrue = jsonObject!!.optString("status") == "true"
                    if (statusTrue) {
                        // The branches mirror getAPIB, so postTransactionId must not change
                        // between the request and this reply.
                        if (postTransactionId.equals("", ignoreCase = true)){
                            val data = jsonObject.getJSONObject("data")
                            preTransactionId = data.optString("pre_transaction_id")
                            razorpayKey = data.optJSONObject("rzp")?.optString("key").toString()
                            openCheckout()
                        }else if (postTransactionId.contains("~!@#$%^&")){
                            // Clears the id so the next attempt starts a fresh order instead of
                            // repeating the failure report.
                            postTransactionId = ""
                            Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                            // NEW_TASK together with CLEAR_TASK removes the current back stack, so
                            // ThemeActivity becomes the only activity.
                            context.startActivity(
                                Intent(
                                    context,
                                    ThemeActivity::class.java
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                        }
                    } else {
                        // A rejected failure report also clears the marker id. A rejected order or
                        // success report keeps its id.
                        if (postTransactionId.contains("~!@#$%^&")) postTransactionId = ""
                        handleApiError(
                            context,
                            if (jsonObject.has("auth_code")) jsonObject.getString("auth_code") else "",
                            jsonObject.getString("message"), false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun ErrorCallBack(s: String?, s1: String?, s2: String?) {
        // On a transport error, only a marker id is cleared. An empty or success id stays as it
        // was.
        if (postTransactionId.contains("~!@#$%^&")) postTransactionId = ""
    }
}
