package com.myapp.android.purchasehistory

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.common.util.toast
import app.purchase.PurchaseRefreshListener
import app.purchasehistory.PurchaseHistoryAdapter
import app.sync.ApiCaller
import app.sync.ApiService
import app.util.EncryptionUtils
import app.util.handleApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.purchasehistory.model.PurchaseHistoryItem
import com.myapp.android.utils.MyApp
import com.razorpay.PaymentResultListener
import org.json.JSONObject
import retrofit2.Call

/**
 * The user's orders (course/get_my_orders), refreshed by a pull. Razorpay reports a payment to
 * this activity, which hands it to the list's extend flow: the payment id on success, the error
 * code and text around the failure marker on error.
 */
class PurchaseHistoryNewActivity : MyAppBaseActivity(), ApiCaller.ApiCallback, PaymentResultListener {

    companion object {
        const val INITIAL_STATE = 0
        const val MY_ORDERS = "https://api.learnhub.example/index.php/api/course/get_my_orders"
    }

    var adapter: PurchaseHistoryAdapter? = null
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var list: RecyclerView
    private lateinit var noPurchases: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_history)
        refresh = findViewById(R.id.purchase_refresh)
        list = findViewById(R.id.purchase_list)
        noPurchases = findViewById(R.id.no_purchases)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        refresh.setOnRefreshListener(PurchaseRefreshListener(this))
        refreshPurchases()
    }

    fun refreshPurchases() {
        // Both SuccessCallBack and ErrorCallBack clear the spinner, so each request must end in
        // one of them.
        refresh.isRefreshing = true
        ApiCaller(this, this).callApi(MY_ORDERS, "", false, false)
    }

    override fun getAPIB(url: String?, tag: String?, apiService: ApiService?): Call<String> {
        val data = EncryptionData()
        data.user_id = MyApp.userId
        // The body is the user id as JSON, encrypted. The !! throws if no ApiService is passed in.
        return apiService!!.getMyOrders(EncryptionUtils.encrypt(Gson().toJson(data)))
    }

    override fun SuccessCallBack(jsonObject: JSONObject, url: String?, tag: String?, flag: Boolean) {
        refresh.isRefreshing = false
        // Only the text "true" counts as success. On anything else the list stays as it was and
        // handleApiError deals with auth_code and message.
        if (jsonObject.optString("status") != "true") {
            handleApiError(this, jsonObject.optString("auth_code"), jsonObject.optString("message"), false)
            return
        }
        // The expiry and days-left rules of the list and the detail screen compare with the
        // server's clock ("time", seconds), kept in milliseconds like the live tests keep it.
        MyApp.timestamp = jsonObject.optLong("time") * 1000L
        // A missing "data" array parses as an empty list, which shows the no-purchases text.
        val orders: List<PurchaseHistoryItem> = Gson().fromJson(
            (jsonObject.optJSONArray("data") ?: "[]").toString(),
            object : TypeToken<List<PurchaseHistoryItem>>() {}.type
        )
        // The adapter reads the clock once, when built, so each reply gets a new one.
        adapter = PurchaseHistoryAdapter(this).also { list.adapter = it }
        adapter!!.submitList(orders)
        noPurchases.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun ErrorCallBack(message: String?, url: String?, tag: String?) {
        refresh.isRefreshing = false
        message?.let { toast(it) }
    }

    override fun onPaymentSuccess(paymentId: String?) {
        // A null payment id is passed on as it is. Nothing happens if no reply has built the
        // adapter yet.
        adapter?.onStringSelected(paymentId)
    }

    override fun onPaymentError(code: Int, response: String?) {
        // Code and response are joined by the marker, e.g. code 2 and "cancelled" give
        // "2~!@#$%^&cancelled". A null response becomes the text "null".
        adapter?.onStringRemoved("$code~!@#\$%^&$response")
    }
}
