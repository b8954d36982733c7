/*
 * Recomputes the course price when the redeem-coins switch changes. When checked, it picks how
 * many wallet coins to spend while keeping AppState.minCoins in the wallet and not paying more
 * than MRP plus tax. It stores that count as redeemValue and shows the discount and grand total.
 * Unchecked, it resets the redemption and shows the full price. Either way the amount goes to the
 * host SubCatActivity's bindPurchaseButtons, which requires that activity type.
 */
package app.courses.detail

import android.view.View
import android.widget.CompoundButton
import app.config.AppState
import com.myapp.android.courses.fragment.CoursePurchaseFragment
import com.myapp.android.theme.activity.SubCatActivity

class RedeemCheckedListener(private val fragment: CoursePurchaseFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        var amount = 0.00f
        if (isChecked) {
            fragment.binding!!.redeemAlert.visibility = View.VISIBLE

            val minRedeemValue = AppState.minCoins
            val coins = AppState.coins
            val walletRupee = AppState.coinValue
            val mrp = fragment.notesType.mrp.toFloat()
            val tax = fragment.notesType.tax.toFloat()
            val amt = mrp + tax
            // start from 80% of the wallet coins
            var coinsToDeduct = 0.8 * coins
            // amtValue is the price in coins. Example: 100 coins, minimum 10, coin value 1, price
            // 50: 80 - 50 = 30 is not below 10, so 50 coins are used; at price 85, 80 - 85 is
            // negative and the 80 stays.
            val amtValue= amt/walletRupee

            if ((coinsToDeduct - amtValue) < minRedeemValue) {
                if (!(coinsToDeduct - amtValue < 0)) {
                    coinsToDeduct = coins - minRedeemValue
                }
            } else {
                coinsToDeduct = amtValue
            }
            // With 80 coins used, 100 - 80 = 20 still leaves the minimum. A result leaving fewer
            // is cut to coins minus the minimum, and a wallet at or under the minimum redeems
            // nothing.
            if ((coins - coinsToDeduct) < minRedeemValue) {
                coinsToDeduct = coins - minRedeemValue
            }
            if (coinsToDeduct < 0 || coins <= minRedeemValue) {
                coinsToDeduct = 0.00
            }
            fragment.redeemValue = (Math.round(coinsToDeduct * 100) / 100.0).toString()
            var discount = coinsToDeduct * walletRupee
            // If the chosen coins are worth more than the price, the discount is capped at the
            // price and redeemValue becomes the price in coins.
            if(discount>amt){
                discount = amt.toDouble()
                fragment.redeemValue = (Math.round(amtValue * 100) / 100.0).toString()
            }

            val message = "In Your Wallet Minimum $minRedeemValue Coins is Required." +
                    "So You Can Redeem ${fragment.redeemValue} Coins.1 Coins is Equal to " +
                    "${walletRupee * 1} Rs"

            fragment.binding!!.redeemAlert.text=message

            fragment.binding!!.redeemCoinValue.text = "-₹ ${String.format("%.2f", discount)}"

            val mrp1 = fragment.notesType.mrp
            val mrpAmount = mrp1.toFloat()
            val tax1 = fragment.notesType.tax
            val taxAmount = tax1.toFloat()
            amount = Math.round((mrpAmount + taxAmount - discount.toFloat()) * 100) / 100f
            if (amount <= 0) {
                fragment.binding!!.mainGrandTotal.text = "₹ ${String.format("%.2f", 0.00f)}"
            } else {
                fragment.binding!!.mainGrandTotal.text = "₹ ${String.format("%.2f", amount)}"

            }
        } else {
            // Unchecking shows MRP plus tax without the two-decimal rounding used in the checked
            // branch.
            fragment.redeemValue = "0.0"
            fragment.binding!!.redeemCoinValue.text = ""
            fragment.binding!!.redeemAlert.visibility = View.GONE
            val mrp1 = fragment.notesType.mrp
            val mrpAmount = mrp1.toFloat()
            val tax1 = fragment.notesType.tax
            val taxAmount = tax1.toFloat()
            amount = mrpAmount + taxAmount
            fragment.binding!!.mainGrandTotal.text = "₹ ${String.format("%.2f", amount)}"
        }
        (fragment.requireActivity() as SubCatActivity).bindPurchaseButtons(
            amount,
            fragment.notesType,
            fragment.couponId,
            fragment.courseDetail
        )
    }
}
