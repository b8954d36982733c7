/*
 * Handles a click on the redeem-coins checkbox of CoursePurchaseFragment. When it is checked, it
 * works out how many coins can be redeemed against availableAmount from the wallet balance,
 * minimum and coin value in AppState. It then writes redeemValue and the alert, discount and
 * grand-total texts. When it is unchecked, it resets the redeem state and charges the full amount.
 * Either way it passes the payable amount to SubCatActivity.bindPurchaseButtons.
 */
package app.courses.detail

import android.view.View
import com.myapp.android.courses.fragment.CoursePurchaseFragment
import com.myapp.android.theme.activity.SubCatActivity
import app.config.AppState

public class RedeemClickHandler(
    private val fragment: CoursePurchaseFragment,
    private val availableAmount: Float
) : (View) -> Unit {

    override fun invoke(view: View) {
        val amount11: Float
        val wCoinValue: Double
        if (fragment.binding!!.checkRedeemCoin.isChecked) {
            fragment.binding!!.redeemAlert.visibility = View.VISIBLE
            var coins = (AppState.minCoins).toDouble()
            val wTotalCoins = AppState.coins
            wCoinValue = AppState.coinValue

            // The starting cap is 80% of the wallet, and amount is the number of coins needed to
            // cover the whole price.
            var curBal = wTotalCoins * 0.80
            var amount = availableAmount.toDouble() / wCoinValue

            // Example: 200 coins, minimum 100, value 1 and price 150 give a cap of 160 against 150
            // needed. The 10 left is below 100 but not negative, so the cap becomes 200-100=100
            // and the payable total is 50.00.
            if ((curBal - amount) < coins) {
                if (!((curBal - amount) < 0)) {
                    curBal = wTotalCoins - coins
                }
            } else {
                curBal = amount
            }
            if ((wTotalCoins - curBal) < coins) {
                curBal = (wTotalCoins - coins)
            }
            // Redeems nothing when the result is negative or the wallet does not exceed the
            // minimum.
            if (curBal < 0 ||  wTotalCoins<=coins) curBal = 0.0
            fragment.redeemValue = (Math.round(curBal * 100) / 100.0).toString()
            val maxCoins = amount
            amount = (wCoinValue * curBal)
            // Caps the rupee discount at the price and redeemValue at the coins needed for it.
            if (amount > availableAmount) {
                fragment.redeemValue = (Math.round(maxCoins * 100) / 100.0).toString()
                amount = availableAmount.toDouble()
            }
            fragment.binding!!.redeemAlert.text =
                "In Your Wallet Minimum " + coins + " Coins is Required.So You Can Redeem " + fragment.redeemValue + " Coins." + "1 Coins is Equal to " + AppState.coinValue * 1 + " Rs"
            fragment.binding!!.redeemCoinValue.text =
                "-\u20B9 " + amount
            // Rounded to paise; the cap above keeps availableAmount minus amount from going below
            // zero.
            amount11 = Math.round((availableAmount - amount.toFloat()) * 100) / 100f
            fragment.binding!!.mainGrandTotal.text =
                "\u20B9 " + String.format("%.2f", (if (amount11 <= 0) 0f else amount11))
        } else {
            fragment.redeemValue = "0.0"
            fragment.binding!!.redeemCoinValue.text = ""
            fragment.binding!!.redeemAlert.visibility = View.GONE
            amount11 = (availableAmount)
            fragment.binding!!.mainGrandTotal.text =
                "\u20B9 " + String.format("%.2f", (amount11))
        }
        // The host activity must be a SubCatActivity, or this cast throws ClassCastException.
        val activity = fragment.requireActivity() as SubCatActivity

        activity.bindPurchaseButtons(
            amount11,
            fragment.notesType,
            fragment.couponId,
            fragment.courseDetail
        )
    }
}
