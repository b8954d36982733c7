/*
 * Runs the purchase screen for one course inside SubCatActivity. It parses a JSON course record
 * from the fragment arguments, uses that record's first notes type as the priced item, and fills
 * the price breakdown from the item's mrp and tax. The apply button fires an ApiCaller request,
 * getAPIB builds its encrypted body, and SuccessCallBack turns the reply into a CoursesCoupon for
 * applyCoupon. showAddress, refreshPrices and the coupon-removal handler recompute totals and pass
 * them, with couponId, to the activity's purchase buttons. couponId is the state shared between
 * these paths and holds "0" while no coupon is applied.
 */
package com.myapp.android.courses.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.core.common.util.toast
import app.util.handleApiError
import app.util.singleClick
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.address.Address
import com.myapp.android.coupon.models.CoursesCoupon
import com.myapp.android.courses.modal.NotesType
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity

import app.util.EncryptionUtils
import app.util.ImageLoader
import app.sync.ApiService
import app.sync.ApiCaller
import app.courses.detail.RedeemClickHandler
import app.courses.detail.RedeemCheckedListener
import app.databinding.ActivityPurchaseNewBinding
import app.config.AppState

import retrofit2.Call

import org.json.JSONObject

class CoursePurchaseFragment : Fragment(), ApiCaller.ApiCallback {

    /**
     * First entry of the course's notes_type list; its mrp and tax strings drive every price
     * shown. It stays uninitialised when there are no arguments or the list is empty, and any
     * later read then throws.
     */
    lateinit var notesType: NotesType
    /**
     * Holds "0" when no coupon is applied. applyCoupon sets it, and removal and onDestroy reset
     * it. bindPurchaseButtons receives it on every price update.
     */
    var couponId: String = "0"
    /**
     * Raw JSON of the course, read from the "courseDetail" argument.
     */
    lateinit var stringdata: String
    lateinit var courseDetail: CourseDetailTable
    /**
     * showAddress resets it to "0.0" when no address is chosen.
     */
    var redeemValue: String = "0.0"
    /**
     * Created in onCreate only when arguments exist; the apply button dereferences it with !!.
     */
    var paymentHelper: ApiCaller? = null
    /**
     * Set in onCreateView and cleared in onDestroy; every method here reads it with !!, so they
     * must run while a view exists.
     */
    var binding: ActivityPurchaseNewBinding? = null
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Last coupon reply parsed in SuccessCallBack.
     */
    lateinit var coursesCoupon: CoursesCoupon

    /**
     * Shows the error text as a toast; error is asserted non-null.
     */
    override fun ErrorCallBack(error: String?, url: String?, tag: String?) {
        requireActivity().toast(error!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing below runs, so courseDetail and notesType stay uninitialised.
        arguments?.let {
            paymentHelper = ApiCaller(this, requireActivity())
            // The empty default makes a missing key skip parsing.
            stringdata = it.getString("courseDetail", "")
            if (stringdata.isNotEmpty()) {
                val gson = Gson()
                courseDetail = gson.fromJson(stringdata, CourseDetailTable::class.java)
                // Only the first notes type is used; with an empty list notesType is never set.
                if (courseDetail.getNotes_type().isNotEmpty()) {
                    notesType = courseDetail.getNotes_type()[0]
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.activity_purchase_new, container, false)
        binding = ActivityPurchaseNewBinding.bind(rootView)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        couponId = "0"
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Depends on courseDetail having been parsed in onCreate.
        var course: CourseDetailTable = courseDetail

        ImageLoader.loadImage(
            requireActivity(),
            course.desc_header_image,
            requireActivity().resources.getDrawable(R.mipmap.placeholder_16_9, null),
            binding!!.courseImage
        )
        (requireActivity() as SubCatActivity).setTitle(course.course_title)
        binding!!.courseTitle.setText(course.course_title)
        // Selecting the TextView lets a marquee-ellipsized title scroll, if the layout uses
        // marquee.
        binding!!.courseTitle.isSelected = true
        binding!!.validityTv.setText("Validity: " + course.getValidity())
        // Course type "8" gets no redeem listener. Both branches hide the coupon description.
        if (course.course_type == "8") {
            binding!!.couponDescCover.visibility = View.GONE
        } else {
            binding!!.couponDescCover.visibility = View.GONE
            // The redeem row shows only when the user holds coins and the item is not free. For
            // example, mrp "0" and tax "0" sum to 0.0 and hide it. Without coins the layout's own
            // visibility is left in place.
            if (AppState.coins > 0) {
                val totalPriceFloat = notesType.mrp.toFloat() + notesType.tax.toFloat()
                binding!!.redeemLayout.visibility = if (totalPriceFloat > 0) View.VISIBLE else View.GONE
            }
            binding!!.checkRedeemCoin.setOnCheckedChangeListener(RedeemCheckedListener(this))
        }
        // mrp and tax are added as Floats and printed with Float.toString, so "100" and "18" show
        // "₹ 118.0".
        val text: String =
            "₹ " + (notesType.mrp.toFloat() + notesType.tax.toFloat()).toString()
        binding!!.singlePurchasePriceTxt.setText(text)
        // A request is made only for non-empty text; getAPIB reads the field again and trims it
        // when building the body.
        binding!!.applyBtn.singleClick(500L) {
            var couponCode: String = binding!!.enterCouponCOde.text.toString()
            if (couponCode.length > 0) {
                paymentHelper!!.callApi(
                    "https://api.learning.example/index.php/api/payment/apply_coupon", "", true, false
                )
            }


        }

        // Restores the apply-coupon card and zeroes couponId. It then rebinds the activity's
        // buttons at the undiscounted mrp plus tax, with coupon "0".
        binding!!.btnSingleAppliedCouponRemove.singleClick(500L) {
            binding!!.singleCouponAppliedCvr.visibility = View.GONE
            binding!!.applyCouponCvrMultiple.visibility = View.GONE
            binding!!.applyCouponCvr.visibility = View.VISIBLE
            couponId = "0"
            refreshPrices()
            (requireActivity() as SubCatActivity).bindPriceWithCoupon(
                notesType.mrp.toFloat() + notesType.tax.toFloat(),
                notesType,
                "0"
            )
        }


        (requireActivity() as SubCatActivity).binding!!
        // Initial fill of the breakdown; a non-zero total also hides couponLayout.
        refreshPrices()
        binding!!.purchaseActivityNested.visibility = View.VISIBLE
        binding!!.applyCouponCvr.visibility = View.VISIBLE
    }

    /**
     * Show Address
     * */

    fun showAddress(address: Address?) {
        // With an address, the delivery price joins the total and the redeem checkbox gets a
        // handler carrying that total. Without one, the delivery and redeem state is cleared and
        // the total is mrp plus tax.
        if (address != null) {
            binding!!. addressLayout.visibility = View.VISIBLE
  binding!!.address.text = " " + address.addressOne + ' ' + address.addressTwo + "  " +
                    address.state + ' ' + address.city + " -  " + address.pincode + " -  " + address.phone
            binding!!.chooseAddress.singleClick(1000L) {
                (requireActivity() as SubCatActivity).showAddressSheet()
            }
            binding!!.couponLayout.visibility = View.GONE

            var totalPriceFloat: Float = 0.0f
            val mrp: Float = notesType.mrp.toFloat()
            val tax: Float = notesType.tax.toFloat()
            // With mrp "100", tax "18" and delivery_price "40" the total is 158.0, which goes to
            // bindPurchaseButtons with the current couponId.
            totalPriceFloat = mrp + tax + address.delivery_price.toFloat()
            (requireActivity() as SubCatActivity).bindPurchaseButtons(
                totalPriceFloat, notesType, couponId, courseDetail
            )
            // A total of exactly zero shows zero on all three labels, while the delivery row stays
            // visible.
            if (totalPriceFloat == 0.0f) {
                binding!!.mainTaxPrice.setText("₹ " + 0.0)
                binding!!.mainGrandTotal.setText("₹ " + 0.0)
                binding!!.mainTotalPrice.setText("₹ " + 0.0)
                binding!!.deleiveryCharges.visibility = View.VISIBLE
            } else {
                binding!!.mainTotalPrice.setText("₹ " + notesType.mrp.toString())
                binding!!.mainTaxPrice.setText("₹ " + notesType.tax)
                binding!!.deliveryPrice.setText("₹ " + address.getDelivery_price())
                binding!!.deleiveryCharges.visibility = View.VISIBLE
                var delivery_price: Float = address.getDelivery_price().toFloat()
                val bexaminePeelPerfect: Float = notesType.mrp.toFloat()
                val bexamineSoilPerfect: Float = notesType.tax.toFloat()
                val w: Float = bexaminePeelPerfect + bexamineSoilPerfect + delivery_price
                // Two decimals: 158.0 shows "₹ 158.00". String.format uses the default locale, so
                // the decimal separator follows it.
                binding!!.mainGrandTotal.setText("₹ ".plus(String.format("%.2f", w)))
                if (AppState.coins > 0) {
                    binding!!.redeemLayout.visibility = if (totalPriceFloat > 0) View.VISIBLE else View.GONE
                }

                // RedeemClickHandler receives the total that includes delivery.
                binding!!.checkRedeemCoin.singleClick(action = RedeemClickHandler(this, totalPriceFloat))
            }
        } else {
            binding!!.deleiveryCharges.visibility = View.GONE
            binding!!.addressLayout.visibility = View.GONE
            val mrp: Float = notesType.mrp.toFloat()
            val tax: Float = notesType.tax.toFloat()
            val totalPriceFloat = mrp + tax
            (requireActivity() as SubCatActivity).bindPurchaseButtons(
                totalPriceFloat, notesType, couponId, courseDetail
            )
            if (totalPriceFloat == 0.0f) {
                binding!!.mainTaxPrice.setText("₹ " + 0.0)
                binding!!.mainGrandTotal.setText("₹ " + 0.0)
                binding!!.mainTotalPrice.setText("₹ " + 0.0)
            } else {
                binding!!.mainTotalPrice.setText("₹ " + notesType.mrp.toString())
                binding!!.mainTaxPrice.setText("₹ " + notesType.tax)
                var delivery_price: Float = 0.0f
                var bexaminePeelPerfect: Float = notesType.mrp.toFloat()
                var bexamineSoilPerfect: Float = notesType.tax.toFloat()
                var w: Float = bexaminePeelPerfect + bexamineSoilPerfect + delivery_price
                binding!!.mainGrandTotal.setText("₹ ".plus(String.format("%.2f", w)))

            }

            // Without an address any coin redemption is undone: the checkbox is unchecked,
            // redeemValue is reset and the alert is hidden.
            binding!!.redeemLayout.visibility = View.GONE
            binding!!.checkRedeemCoin.isChecked = false
            redeemValue = "0.0"
            binding!!.redeemCoinValue.setText("")
            binding!!.redeemAlert.visibility = View.GONE
            // Overwrites the grand total from either branch with the same mrp plus tax, so a free
            // item ends as "₹ 0.00" rather than "₹ 0.0".
            binding!!.mainGrandTotal.setText("₹ ".plus(String.format("%.2f", totalPriceFloat)))

        }


    }

    /**
     *Refresh price
     * */
    fun refreshPrices() {
        // Shows the undiscounted price. The mrp label uses the raw string, so "100" and "18" give
        // "₹ 100", "₹ 18" and a grand total of "₹ 118.00".
        var bexaminePeelPerfect: Float = notesType.mrp.toFloat()
        var bexamineSoilPerfect: Float = notesType.tax.toFloat()
        var w: Float = bexaminePeelPerfect + bexamineSoilPerfect
        // "0" and "0.00" both parse to 0.0 and take this branch, which leaves couponLayout
        // untouched.
        if (w == 0.0f) {
            binding!!.mainTaxPrice.setText("₹ " + 0.0)
            binding!!.mainGrandTotal.setText("₹ " + 0.0)
            binding!!.mainTotalPrice.setText("₹ " + 0.0)
        } else {
            binding!!.couponLayout.visibility = View.GONE

            binding!!.mainTotalPrice.setText("₹ " + notesType.mrp.toString())
            binding!!.mainTaxPrice.setText("₹ " + notesType.tax)
            var bexaminePeelPerfect: Float = notesType.mrp.toFloat()
            var bexamineSoilPerfect: Float = notesType.tax.toFloat()
            var w: Float = bexaminePeelPerfect + bexamineSoilPerfect
            binding!!.mainGrandTotal.setText("₹ ".plus(String.format("%.2f", w)))

        }

    }

    /**
     * Update Final grand Price
     * */
    fun updateFinalPrice(coursesCoupon: CoursesCoupon) {
        // Forwards final_mrp as the payable amount, together with the current couponId. final_mrp
        // must parse as a float or toFloat throws.
        if (coursesCoupon.final_mrp=="0") {
            (requireActivity() as SubCatActivity).bindPurchaseButtons(
                coursesCoupon.final_mrp.toFloat(),
                notesType,
                couponId,
                courseDetail
            )
        } else {
            (requireActivity() as SubCatActivity).bindPurchaseButtons(
                coursesCoupon.final_mrp.toFloat(),
                notesType,
                couponId,
                courseDetail
            )
        }
    }

    /**
     * Apply coupon
     * */
    @SuppressLint("SetTextI18n")
    fun applyCoupon(coursesCoupon: CoursesCoupon) {
        // couponId is set first because updateFinalPrice forwards it to the activity.
        couponId = coursesCoupon.getCoupon().id
        binding!!.couponLayout.visibility = View.VISIBLE
        binding!!.applyCouponCvr.visibility = View.GONE
        binding!!.singleCouponAppliedCvr.visibility = View.VISIBLE
        // The discount prints as a Float, so "50" shows "- ₹ 50.0".
        binding!!.singleAppliedCouponPrice.setText("- ₹ ".plus(coursesCoupon.discount.toFloat()))
        // coupon_type "1" is worded as a flat rupee amount; any other type as a percentage.
        if (coursesCoupon.getCoupon().coupon_type == "1") {
            binding!!.singleAppliedCouponTxt.text =
                "Code ₹ " + coursesCoupon.getCoupon().coupon_value.toString() + " off applied!"
        } else {
            binding!!.singleAppliedCouponTxt.text =
                "Code  " + coursesCoupon.getCoupon().coupon_value.toString() + " % off applied!"
        }

        var bexaminePeelPerfect: Float = coursesCoupon.mrp.toFloat()
        var bexamineSoilPerfect: Float = coursesCoupon.tax.toFloat()
        var van: Float = coursesCoupon.discount.toFloat()
        // With mrp 100, tax 18 and discount 20, w is 138.0. That value stays on mainTotalPrice
        // only until one of the branches below overwrites it.
        var w: Float = bexaminePeelPerfect + bexamineSoilPerfect + van
        binding!!.mainTotalPrice.setText("₹ ".plus(w))
        binding!!.mainCouponPrice.setText("₹ ".plus(coursesCoupon.discount.toFloat()))
        // A discount of w or more zeroes all three labels; otherwise the grand total is final_mrp
        // with two decimals. Either way the activity is then rebound through updateFinalPrice.
        if (coursesCoupon.discount.toFloat() >= w) {
            binding!!.mainTaxPrice.setText("₹ ".plus(0.0))
            binding!!.mainGrandTotal.setText("₹ ".plus(0.0))
            binding!!.mainTotalPrice.setText("₹ ".plus(0.0))
            updateFinalPrice(coursesCoupon)

        } else {
            binding!!.mainTotalPrice.setText("₹ " + coursesCoupon.mrp.toFloat())
            binding!!.mainTaxPrice.setText("₹ " + coursesCoupon.tax.toFloat())
            // final_mrp "98" shows "₹ 98.00".
            binding!!.mainGrandTotal.setText("₹ ".plus(String.format("%.2f", (coursesCoupon.final_mrp.toFloat()))))
            updateFinalPrice(coursesCoupon)
        }

    }

    /**
     * Called by ApiCaller to build the request for a URL. For apply-coupon it fills EncryptionData
     * with the course id, an empty parent_id, the trimmed coupon text and the notes type id. It
     * then serialises that with Gson, encrypts it, and sends it through applyCoupon. Any other URL
     * calls getCouponOverCourse without building a payload.
     */
    override fun getAPIB(
        CURRENT_URL: String?, data: String?, requests: ApiService?
    ): Call<String> {
        var encryptionData: EncryptionData = EncryptionData()
        var stringEncryption: String = ""

        if (CURRENT_URL == "https://api.learning.example/index.php/api/payment/apply_coupon") {
            encryptionData.course_id = courseDetail.course_id
            encryptionData.parent_id = ""
            encryptionData.coupon_code = binding!!.enterCouponCOde.text.toString().trim()
            // When the id is null, type keeps EncryptionData's default.
            if (notesType.id != null) {
                encryptionData.type = notesType.id
            }
            stringEncryption = EncryptionUtils.encrypt(Gson().toJson(encryptionData))
            return requests!!.applyCoupon(stringEncryption)
        }
        return requests!!.getCouponOverCourse(stringEncryption)
    }


    /**
     * Only apply-coupon replies are handled; other URLs are ignored.
     */
    override fun SuccessCallBack(
        responseBody: JSONObject, CURRENT_URL: String?, data: String?, isHeader: Boolean
    ) {
        if (CURRENT_URL == "https://api.learning.example/index.php/api/payment/apply_coupon") {
            try {
                // optString also turns a JSON boolean true into "true", so both forms match. A
                // missing status yields an empty string and goes to the error branch.
                if (responseBody.optString("status") == "true") {
                    // extract data
                    var dataJsonObj: JSONObject = responseBody.getJSONObject("data")
                    // The field is cleared only once the reply carries data, before the coupon is
                    // applied.
                    binding!!.enterCouponCOde.text.clear()
                    val gson = Gson()

                    coursesCoupon =
                        gson.fromJson(dataJsonObj.toString(), CoursesCoupon::class.java)
                    applyCoupon(coursesCoupon)

                } else {
                    // A response carrying "auth_code" is handed to handleApiError with its message, and
                    // the typed code is kept. Otherwise the field is cleared and only the message
                    // is shown.
                    if (responseBody.has("auth_code")) {
                        handleApiError(
                            context,
                            if (responseBody.has("auth_code")) responseBody.getString("auth_code") else "",
                            responseBody.getString("message"),
                            false
                        )
                    } else {
                        binding!!.enterCouponCOde.text.clear()
                        requireActivity().toast(responseBody.getString("message"))
                    }
                }
            } catch (e: Exception) {
                // Any JSON error, such as a missing "data" or "message" key, is printed and not
                // shown to the user.
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
