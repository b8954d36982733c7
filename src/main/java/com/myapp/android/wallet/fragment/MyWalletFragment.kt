/*
 * Shows the wallet screen. It inflates a view binding, fills four earning-rule labels from string
 * resources with line breaks removed, and keeps the coin count, rupee equivalent and conversion
 * rate current by observing two LiveData values on the host ThemeActivity's view model. The host
 * activity must be a ThemeActivity, or the casts throw.
 */
package com.myapp.android.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.myapp.android.R
import com.myapp.android.databinding.MywalletTransactionBinding
import com.myapp.android.theme.activity.ThemeActivity

class MyWalletFragment : Fragment() {

    var _binding: MywalletTransactionBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroy.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The existing binding is reused; it is only inflated when none exists yet
        return if (_binding == null) {
            _binding = MywalletTransactionBinding.inflate(inflater, container, false)
            _binding!!.root
        } else {
            _binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so a view recreated before the fragment is destroyed gets the same
        // binding back.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as ThemeActivity).testLangViewModel.coinCount.observe(viewLifecycleOwner) {
            binding.coinsValue.text = "${it.toInt()}"
            // Uses the current coinRate value; if it is unset, the product is null and the text
            // shows "null". A rate of 2 with 5 coins gives 10.
            binding.coinCalculation.text =
                "so ${it.toInt()} coins is equal to ${
                    (requireActivity() as ThemeActivity).testLangViewModel.coinRate.value?.times(
                        it.toInt()
                    )
                } Rs"
        }

        (requireActivity() as ThemeActivity).testLangViewModel.coinRate.observe(viewLifecycleOwner) {
            // Refreshes only on rate changes; the calculation text above updates only when
            // coinCount emits.
            binding.convertionRate.text =
                "1 Coins is Equal to ${(requireActivity() as ThemeActivity).testLangViewModel.coinRate.value?.times(
                    1
                )} Rs"
        }
        // Newlines are stripped so each label reads as one line.
        binding.clickEarnsTxt.text =
            resources.getString(R.string.ckickearncoin).replace("\n", "")
        binding.todayTestTxt.text =
            resources.getString(R.string.todaytestcoin).replace("\n", "")
        binding.currentAffairTxt.text =
            resources.getString(R.string.current_affair_coins).replace("\n", "")
        binding.referEarnTxt.text =
            resources.getString(R.string.referEarncoins).replace("\n", "")
    }
}
