/*
 * Shows a grid of categories loaded from the content endpoint, and sends each tap either to a
 * sub-category list or straight to a course screen. onCreate reads the title and revert_api
 * arguments and builds the database handle and ApiCaller. onCreateView inflates the view once and
 * starts the fetch, and onViewCreated sets up the grid and pull-to-refresh. getAPIB builds the
 * encrypted request body, and SuccessCallBack passes a good response to insertData. insertData
 * parses on the IO dispatcher, swaps allCategories and masterCategories on the main thread, and
 * sets isSingleSubCat, which onMasterCategorySelected later reads together with allCategories.
 */
package com.myapp.android.theme.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.common.util.toast
import app.util.handleApiError
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import app.databinding.EmptyStateBinding
import app.databinding.RefreshListBinding
import app.home.adapter.MainCatAdapter
import app.theme.callbacks.MasterCategoryListener
import app.theme.home.listeners.HomeRefreshListener
import app.util.EncryptionUtils
import app.util.GridSpacingItemDecoration
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call

class HomeFragment : Fragment(), ApiCaller.ApiCallback, MasterCategoryListener {

    /**
     * Created in onCreate with this fragment as its callback, so it must exist before onCreateView
     * calls fetchContent.
     */
    private lateinit var networkCall: ApiCaller
    private lateinit var myAppRoom: MyAppRoom
    /**
     * Null until onViewCreated builds it, and reset to null in onDestroy, so every
     * adapter?.submitList call does nothing while it is unset.
     */
    @JvmField var adapter: MainCatAdapter? = null
    /**
     * Both are assigned only when arguments exist; reading them otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var maincatname: String
    private lateinit var revertApi: String

    /**
     * Set to true in insertData when exactly one root category is found, and never set back to
     * false here; while true, taps skip the sub-category list.
     */
    private var isSingleSubCat = false
    /**
     * Built once in onCreateView and kept until onDestroy, so a recreated view reuses the same
     * views and grid contents.
     */
    private var binding: RefreshListBinding? = null
    /**
     * Holds categories of every level, linked through parent_id; insertData replaces it as a whole
     * on the main thread.
     */
    private val allCategories: MutableList<MasteAllCatTable> = ArrayList()
    private val masterCategories: MutableList<MasterCat> = ArrayList()


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val binding = binding!!
            val mainActivity = requireActivity() as SubCatActivity
            mainActivity.setToolbarTitle(maincatname)

            // Runs only on first setup: a reused binding already has its adapter and spacing
            // decoration, and adding the decoration again would stack the spacing.
            if (adapter == null && allCategories.isEmpty()) {
                // Shows the spinner while the fetch started in onCreateView is still running.
                binding.swipeContainer.isRefreshing = true
                adapter = MainCatAdapter(
                    this@HomeFragment,
                    requireContext()
                )

                binding.list.layoutManager = GridLayoutManager(requireContext(), spanCount)
                binding.list.addItemDecoration(GridSpacingItemDecoration(spanCount, 20, false))
                binding.list.adapter = adapter
            }

            binding.swipeContainer.setOnRefreshListener(HomeRefreshListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
            hideRefreshing()
        }
    }

    /**
     * With isSingleSubCat false, tapping an item with id "5" gathers the items whose parent_id is
     * "5": two of them open the sub-category list, one opens its courses under the tapped item's
     * name, and none shows a toast.
     */
    override fun onMasterCategorySelected(masterAllCatTable: MasteAllCatTable) {

        if (isSingleSubCat) {
            val args = Bundle()
            args.putString("sub_cate_id", masterAllCatTable.id)
            args.putString("sub_cat", masterAllCatTable.name)
            args.putString("revert_api", revertApi)

            findNavController()
                .navigate(R.id.action_homeFragment_to_subCatCourseFragment, args)
        } else {
            val masterCategories =
                allCategories.filter { it.parent_id == masterAllCatTable.id }.toMutableList()
            val title = masterAllCatTable.name

            if (masterCategories.isNotEmpty()) {

                val args = Bundle()

                if (masterCategories.size == 1) {
                    args.putString("sub_cate_id", masterCategories[0].id)
                    args.putString("sub_cat", title)
                    args.putString("revert_api", revertApi)

                    findNavController()
                        .navigate(R.id.action_homeFragment_to_subCatCourseFragment, args)
                } else {
                    args.putString("main_cat_name", title)
                    args.putString("revert_api", revertApi)
                    // The children travel as Gson JSON, so the destination must parse the same
                    // MasteAllCatTable shape.
                    args.putString("sub_cat_list", Gson().toJson(masterCategories))

                    findNavController()
                        .navigate(R.id.action_homeFragment_to_subcatFragment, args)
                }

            } else {
                requireContext().toast(
                    requireContext().getString(R.string.nodatafound)
                )
            }
        }

    }

    /**
     * Keeps whatever the grid already shows and only adds the empty-state layout on top.
     */
    override fun ErrorCallBack(errormsg: String?, api: String?, apicode: String?) {
        errormsg?.let {
            context?.toast(it)
        }
        hideRefreshing()
        showNoDataFound()
    }

    /**
     * SuccessCallBack and getAPIB compare against this same URL string, so all three must change
     * together.
     */
    fun fetchContent() {
        networkCall.callApi(
            "https://api.learnhub.example/index.php/api/master_hit/content",
            "",
            false,
            false
        )
    }

    fun insertData(jsonObject: JSONObject) {
        val dataObject = jsonObject.getJSONObject("data")

        if (dataObject.has("notification")) {
            val notificationObject = dataObject.getJSONObject("notification")
            // The count comes as a string; a value that is not numeric makes toInt throw, which
            // SuccessCallBack catches before the category parsing is launched.
            val notificationCount = notificationObject.getString("count")
            // commit writes synchronously on the calling thread.
            PreferencesHelper.getInstance().editor.putInt("notification_count", notificationCount.toInt()).commit()
            val subHomeActivity = requireActivity() as SubCatActivity
            subHomeActivity.testLangViewModel.updateNotificationCount(notificationCount.toInt())
        }


        // Room tables are wiped before parsing and the lists are replaced on the main thread after
        // it, so a refresh replaces earlier data rather than appending to it.
        CoroutineScope(Dispatchers.IO).launch {
            val parsedAllCat: MutableList<MasteAllCatTable> = ArrayList()
            val parsedMasterCat: MutableList<MasterCat> = ArrayList()

            myAppRoom.homeApiStatusDao().deleteAll()
            myAppRoom.courseTypeMasterDao().deleteAll()
            myAppRoom.masterAllCatDao().deleteAll()
            myAppRoom.courseDataDao().deleteAll()

            if (dataObject.has("all_cat")) {
                // optJSONArray gives null when the value is not an array; null or empty arrays
                // leave the parsed list empty.
                val jAllCat = dataObject.optJSONArray("all_cat")
                if (jAllCat != null && jAllCat.length() > 0) {
                    // The TypeToken gives Gson the element type, so items become MasteAllCatTable
                    // objects rather than generic maps.
                    val listType = MasteAllCatListType().type
                    val allcat =
                        Gson().fromJson<MutableList<MasteAllCatTable>>(jAllCat.toString(), listType)
                    parsedAllCat.addAll(allcat)
                }
            }

            if (dataObject.has("master_cat")) {
                val jMasterCat = dataObject.optJSONArray("master_cat")
                if (jMasterCat != null && jMasterCat.length() > 0) {
                    val listType = MasterCatListType().type
                    val masterCats =
                        Gson().fromJson<MutableList<MasterCat>>(jMasterCat.toString(), listType)
                    parsedMasterCat.addAll(masterCats)
                }
            }

            withContext(Dispatchers.Main) {
                masterCategories.clear()
                allCategories.clear()
                masterCategories.addAll(parsedMasterCat)
                allCategories.addAll(parsedAllCat)
                // The view may be gone by the time parsing ends; the lists are still updated so a
                // later view can use them.
                val binding = binding ?: return@withContext
                // Both lists are needed, because roots are chosen by the first master category.
                if (allCategories.isNotEmpty() && masterCategories.isNotEmpty()) {
                    val rootView = binding.noDataFoundLayout.noDataFoundRL
                    if (rootView.visibility == View.VISIBLE) {
                        rootView.visibility = View.GONE
                    }

                    // Roots are the top-level items of the first master type; for example, a
                    // masterCategories[0].id of "2" keeps items with master_type "2" and parent_id
                    // "0".
                    val filteredList = allCategories.filter {
                        it.master_type == masterCategories[0].id && it.parent_id == "0"
                    }
                    if (filteredList.isNotEmpty()) {

                        // With a single root, the grid shows that root's children instead; with
                        // root "7", it shows the items whose parent_id is "7".
                        if (filteredList.size == 1) {
                            isSingleSubCat = true
                            val newAllCatList =
                                allCategories.filter { it.parent_id == filteredList[0].id }.toMutableList()
                            adapter?.submitList(newAllCatList)
                        } else
                            adapter?.submitList(filteredList)
                    }

                } else
                    showNoDataFound()

            }
        }

    }

    /**
     * Returns quietly when the view is gone; the grid underneath is left as it is.
     */
    fun showNoDataFound() {
        val binding = binding ?: return
        val rootView = binding.noDataFoundLayout.noDataFoundRL
        if (rootView.visibility != View.VISIBLE) {
            rootView.visibility = View.VISIBLE
        }
    }

    fun hideRefreshing() {
        val binding = binding ?: return
        if (binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = false
        }
    }

    /**
     * Handles only the content URL: a status of "true" is stored, an auth_code goes to
     * handleApiError, and anything else shows the empty state and the message. A null response
     * does nothing, exceptions are caught, and finally always stops the spinner.
     */
    override fun SuccessCallBack(
        response: JSONObject?,
        api: String?,
        apicode: String?,
        isSuccess: Boolean
    ) {
        try {
            if (api == "https://api.learnhub.example/index.php/api/master_hit/content") {
                if (response != null) {
                    // optString gives an empty string when status is missing, so such responses
                    // fall through to the later branches.
                    if (response.optString("status") == "true") {
                        insertData(response)
                    } else if (response.has("auth_code")) {
                        handleApiError(
                            requireContext(),
                            response.getString("auth_code"),
                            response.getString("message"),
                            false
                        )
                    } else {
                        showNoDataFound()
                        requireActivity().toast(response.optString("message"))
                    }
                }

            }

        } catch (e: Exception) {
            "SuccessCallBack: $e"
        } finally {
            hideRefreshing()
        }
    }

    /**
     * Serializes an EncryptionData to JSON and encrypts it as the getContent body; only the
     * content URL fills in the user id and revert_api, and any other type sends the object with
     * neither set.
     */
    override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String?> {
        val employeeData = EncryptionData()

        if (apitype == "https://api.learnhub.example/index.php/api/master_hit/content") {
            employeeData.user_id = MyApp.userId
            employeeData.revert_api = revertApi
            return service.getContent(
                EncryptionUtils.encrypt(
                    Gson().toJson(
                        employeeData
                    )
                )
            )
        }

        return service.getContent(EncryptionUtils.encrypt(Gson().toJson(employeeData)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments, maincatname and revertApi stay unset.
        arguments?.let {
            maincatname = it.getString("title", "")
            revertApi = it.getString("revert_api", "")
        }


        // fails early when the fragment is not attached
        requireContext()
        myAppRoom = MyAppRoom.getAppDatabase()
        // The fragment is passed in as the ApiCallback, so results come back to SuccessCallBack or
        // ErrorCallBack.
        networkCall = ApiCaller(this, requireContext())
    }

    /**
     * onDestroyView does not clear the binding, so returning to this fragment reuses the old views
     * and does not fetch again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        if (binding == null) {
            val rootView = layoutInflater.inflate(R.layout.fragment_home, null, false)
            val rvList: RecyclerView? = rootView.findViewById(R.id.mainCatList)
            val viewNoDataFoundLayout: View? = rootView.findViewById(R.id.noDataFoundLayout)

            // Fails fast, naming the missing view id, before any binding is built.
            if (rvList == null || viewNoDataFoundLayout == null) {
                val missingId = if (rvList == null) R.id.mainCatList else R.id.noDataFoundLayout
                val resName: String =
                    rootView.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }
            val emptyView: EmptyStateBinding =
                EmptyStateBinding.bind(viewNoDataFoundLayout)
            // The inflated root is cast to SwipeRefreshLayout and used twice, so the layout's root
            // element must be a SwipeRefreshLayout.
            binding = RefreshListBinding(
                rootView as SwipeRefreshLayout,
                rvList,
                emptyView,
                rootView
            )

            // Runs once for each binding, so only a new binding or a pull-to-refresh loads data
            // again.
            fetchContent()

        }

        return binding!!.root
    }

    companion object {

        const val DEFAULT_INDEX = 0


    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the RecyclerView before both references are dropped.
        binding!!.list.adapter = null
        adapter = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Declared after its use, but it is initialized when the fragment is constructed, so it is
     * already 3 when onViewCreated builds the grid.
     */
    private val spanCount = 3
}
