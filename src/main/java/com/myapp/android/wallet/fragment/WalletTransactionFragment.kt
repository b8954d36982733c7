/*
 * Shows a paged list of reward transactions with pull-to-refresh and load-more on scroll.
 * setTransaction makes the first request; the scroll listener asks for the next page and the
 * refresh listener restarts from page one. Every request goes through networkCall, and its replies
 * arrive in SuccessCallBack or ErrorCallBack. getAPIB puts the current pagecount into the
 * encrypted request body. pagecount, loading and transactionList are shared by these paths:
 * loading blocks new page requests until a reply arrives, and pagecount is stepped back when a
 * later page fails.
 */
package com.myapp.android.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.util.addLoadMoreListener
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.databinding.FragmentWalletTransactionBinding
import com.myapp.android.encryptionModel.EncryptionData
import app.util.AppUtils
import app.util.EncryptionUtils
import app.sync.ApiCaller
import app.sync.ApiService
import app.config.AppState
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import com.myapp.android.wallet.adapter.WalletTransactionAdapter
import com.myapp.android.wallet.model.WalletTransaction
import org.json.JSONObject
import retrofit2.Call

class WalletTransactionFragment : Fragment(),
    ApiCaller.ApiCallback {
    /**
     * Whether this is initialized tells setTransaction it has already run, so recreating the
     * reused root view does not repeat the first load.
     */
    private lateinit var wallerTransactionAdapter: WalletTransactionAdapter
    var _binding: FragmentWalletTransactionBinding? = null
    /**
     * Throws once onDestroy has set _binding to null, which is why both reply callbacks check
     * _binding first.
     */
    val binding get() = _binding!!
    private lateinit var networkCall: ApiCaller
    /**
     * True when no load-more request is pending; the scroll listener sets it false and the reply
     * handlers set it back to true.
     */
    var loading = true
    /**
     * Page number starting at 1, sent as the page field when getAPIB builds a request.
     */
    private var pagecount = 1
    /**
     * Holds every page loaded so far, so later pages can be shown together with earlier ones.
     */
    var transactionList = mutableListOf<WalletTransaction>()

    /**
     * Acts only while the empty state is showing, so repeated calls after the list is visible
     * change nothing.
     */
    private fun dataFound() = with(binding) {
        if (noDataFound.noDataFoundRL.isVisible) {
            noDataFound.noDataFoundRL.isGone = true
            transactionRecyclerView.isVisible = true
        }
    }

    private fun noDataFound(message: String = "") = with(binding) {
        noDataFound.noDataFoundRL.isVisible = true
        noDataFound.descriptionText.text = message
        transactionRecyclerView.isGone = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout only once and reuse it when the view is recreated
        return if (_binding == null) {
            _binding = FragmentWalletTransactionBinding.inflate(inflater, container, false)
            _binding!!.root
        } else {
            _binding!!.root
        }
    }

    private fun setTransaction() {
        // Skips setup and the first request once the adapter exists.
        if (!::wallerTransactionAdapter.isInitialized) {
            requireActivity().let {
                (it as SubCatActivity).setToolbarTitle(resources.getString(R.string.transaction_history))
            }
            networkCall = ApiCaller(this, requireContext())
            wallerTransactionAdapter = WalletTransactionAdapter(requireActivity())
            binding.transactionRecyclerView.apply {
                adapter = wallerTransactionAdapter
            }
            // Flips the refresh indicator; on first setup it is not refreshing, so the spinner
            // turns on until stopRefresh runs.
            binding.swipeRefresh.let { it.isRefreshing = !binding.swipeRefresh.isRefreshing }
            networkCall.callApi(
                "https://api.learnapp.example/index.php/api/user_reward/get_reward_transaction",
                "", false,
                false
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransaction()
        binding.coinsValue?.text = AppState.coins.toInt().toString()
        // Example: after page 1, scrolling to the end sets loading false and pagecount to 2;
        // further triggers are ignored until a reply sets loading true again.
        addLoadMoreListener(binding.transactionRecyclerView, {
            if (loading && AppUtils.isNetworkAvailable(requireActivity())) {
                loading = false
                binding.idPBLoading.visibility = View.VISIBLE
                pagecount++
                networkCall.callApi(
                    "https://api.learnapp.example/index.php/api/user_reward/get_reward_transaction",
                    "", false,
                    false
                )
            }
        })
        binding.swipeRefresh.setOnRefreshListener {
            // Empties the shown list and resets paging so the reply is handled as page 1.
            wallerTransactionAdapter.submitList(null)
            loading = true
            pagecount = 1
            transactionList.clear()
            networkCall.callApi(
                "https://api.learnapp.example/index.php/api/user_reward/get_reward_transaction",
                "", false,
                false
            )

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        transactionList.clear()
        // Lets late replies see a null binding and return early.
        _binding = null
    }

    private fun stopRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun ErrorCallBack(message: String?, extra1: String?, extra2: String?) {
        // A reply that arrives after onDestroy has no views left to update.
        if (_binding == null) return
        binding.idPBLoading.visibility = View.GONE
        // Example: if page 3 fails, pagecount drops to 2, so the next scroll asks for page 3
        // again; page 1 is never stepped below 1.
        if (pagecount > 1)
            pagecount--
        loading = true
        // Only a non-null message stops the refresh spinner and replaces the list with the empty
        // view.
        message?.let {
            stopRefresh()
            noDataFound(it)
        }
    }

    override fun SuccessCallBack(
        jsonstring: JSONObject,
        url: String?,
        extra: String?,
        flag: Boolean
    ) {
        if (_binding == null) return
        if (url == "https://api.learnapp.example/index.php/api/user_reward/get_reward_transaction") {
            try {
                when (jsonstring.getString("status")) {
                    "true" -> {
                        val dataArray = jsonstring.optJSONArray("data")
                        // With no data array the list stays as it is; the finally block still
                        // hides the progress bar.
                        if (dataArray == null) {
                            loading = true
                            return
                        } else {
                            val listType = object : TypeToken<List<WalletTransaction>>() {}.type
                            val walletChampionList: List<WalletTransaction> = Gson().fromJson(
                                dataArray.toString(), listType
                            )
                            transactionList.addAll(walletChampionList)
                            // Page 1 shows only the newly parsed items, while later pages pass a
                            // new ArrayList copy of all accumulated items, so the adapter gets a
                            // list separate from transactionList.
                            if (pagecount == 1) {
                                if (transactionList.isNotEmpty()) {
                                    dataFound()
                                    wallerTransactionAdapter.submitList(walletChampionList)
                                } else {
                                    noDataFound(jsonstring.getString("message"))
                                }
                            } else {
                                wallerTransactionAdapter.submitList(ArrayList(transactionList))
                            }
                            loading = true
                        }
                    }
                    else -> {
                        // On a non-true status, a later page steps pagecount back, while page 1
                        // shows the server message instead.
                        if (pagecount > 1)
                            pagecount--
                        else
                            noDataFound(jsonstring.getString("message"))
                        loading = true
                        if (jsonstring.has("auth_code")) {
                            // The auth code goes to handleApiError only when it is neither empty
                            // nor the text "null".
                            if (!isNullOrEmptyWithNullString(jsonstring.getString("auth_code")))
                                handleApiError(
                                    context, if (jsonstring.has("auth_code")) jsonstring.getString(
                                        "auth_code"
                                    ) else "",
                                    jsonstring.getString("message"),
                                    false
                                )
                        }

                    }

                }

            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            } finally {
                // Runs on every path through this URL branch, including the early return and parse
                // errors, so the spinners always stop.
                binding.idPBLoading.visibility = View.GONE
                stopRefresh()
            }
        }

    }

    /**
     * Both branches send the same encrypted body to getRewardTransaction; only the known URL fills
     * in the user id and page.
     */
    override fun getAPIB(url: String?, extra: String?, apiService: ApiService?): Call<String> {
        val data = EncryptionData()
        val call: Call<String>
        when (url) {
            "https://api.learnapp.example/index.php/api/user_reward/get_reward_transaction" -> {
                data.user_id = MyApp.userId
                data.setPage(pagecount.toString())
                call =
                    apiService!!.getRewardTransaction(EncryptionUtils.encrypt(Gson().toJson(data)))
            }

            else -> {
                call =
                    apiService!!.getRewardTransaction(EncryptionUtils.encrypt(Gson().toJson(data)))
            }
        }
        return call
    }
}
