/*
 * Shows the courses bundled in a combo or batch as a list and opens the chosen one inside
 * SubCatActivity. The list comes either from the "meta" JSON argument or, for a batch, from a
 * cached course detail in Room, with a get_course_detail request used when no purchased cache
 * entry exists. The fragment is its own ApiCaller.ApiCallback: getAPIB builds the encrypted
 * request for the endpoint URL, and SuccessCallBack or ErrorCallBack handle the reply. Room reads
 * run on Dispatchers.IO, while view and adapter work switches to Dispatchers.Main. onCreate must
 * have read the arguments before onViewCreated, because the adapter and the request both use
 * mainCourseId.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.common.util.toast
import app.util.handleApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Courselist
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDetailTable
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp

import app.course.adapter.ComboCourseAdapter
import app.courses.ui.callbacks.CourselistListener
import app.courses.detail.ComboFragmentCourseLoader
import app.courses.detail.ComboFragmentRefreshContinuation
import app.courses.detail.ComboTileLoadContinuation
import app.util.AppUtils
import app.util.EncryptionUtils
import app.sync.ApiCaller
import app.sync.ApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call

/**
 * Acts as the adapter's selection listener and as the network callback, so all three flows share
 * the fields below.
 */
class ComboFragment : Fragment(), CourselistListener, ApiCaller.ApiCallback  {
    /**
     * Raw JSON from the "meta" argument; its "list" array seeds comboCourses for non-batch
     * screens.
     */
    private var metaJson: String? = null
    /**
     * Set only in onCreate when arguments exist; reading it before then throws, because the field
     * is lateinit.
     */
    private lateinit var mainCourseId: String
    private lateinit var courseName: String
    /**
     * Starts from the "course_parent_id" argument and is overwritten with the id of each selected
     * course.
     */
    lateinit var parentCourseId: String
    private lateinit var contentView: View
    lateinit var comboList: RecyclerView
    lateinit var comboCourseAdapter: ComboCourseAdapter
    lateinit var myAppRoom: MyAppRoom
    lateinit var courseDetailTable : CourseDetailTable
    /**
     * Single list instance that is filled from the arguments or from cached tiles, and handed to
     * the adapter.
     */
    private val comboCourses: MutableList<Courselist> = mutableListOf()
    lateinit var networkCall: ApiCaller
    /**
     * Chooses the batch path: load from the cache or server in onViewCreated, and send an empty
     * parent id in the request.
     */
    var isBatch = false

    /**
     * Only a non-null message is shown, and only then is the progress indicator hidden.
     */
    override fun ErrorCallBack(message: String?, url: String?, type: String?) {
        message?.let {
            requireActivity().toast(it)
            AppUtils.hideProgress()
        }
    }

    override fun onCourselistSelected(course: Courselist?) {
       course?.let {
           // Scoped to the fragment, so the steps on Main below are skipped once it is destroyed.
           lifecycleScope.launch(Dispatchers.IO) {
                  parentCourseId = course.id
               // The cache key repeats the course id, so a course with id "42" is looked up as
               // "42_42" for the current user.
               val courseData = myAppRoom.getDownloadDao().getCourseDetail("${course.id}_${course.id}", MyApp.userId)
               if (courseData != null) {
                   // The stored course fills the purchase bar; a purchased one opens its first
                   // content tile, any other is fetched again.
                   withContext(Dispatchers.Main) {
                       courseDetailTable = courseData
                       (requireActivity() as SubCatActivity).bindCourse(courseData)
                   }
                   withContext(Dispatchers.Main, ComboTileLoadContinuation(courseData, this@ComboFragment, comboList, null) as suspend CoroutineScope.() -> Any)
               } else {
                   withContext(Dispatchers.Main, ComboFragmentRefreshContinuation(this@ComboFragment, null) as suspend CoroutineScope.() -> Any)
               }

           }
        }
    }

    fun loadBatchData(comboId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            comboCourses.clear()

            // This key joins the parent and combo ids: parent "7" with combo "42" reads "7_42".
            val data = myAppRoom.getDownloadDao()
                .getCourseDetail("${parentCourseId}_${comboId}", MyApp.userId)

            withContext(Dispatchers.Main) {

                // Cached purchased data is shown directly, anything else is fetched from the server
                if (data != null && data.tileList.isNotEmpty() && data.is_purchased == "1") {
                    // These static fields on CourseDetailsFragment carry the purchase state and
                    // tile prefix for that screen to read.
                    CourseDetailsFragment.purchased = data.is_purchased
                    CourseDetailsFragment.tilePrefix = data.is_tile_prefix
                    (activity as? SubCatActivity)?.bindCourse(data)

                    if (data.is_purchased == "1") {
                        // Only combo or detail tiles carry the course list; the first matching
                        // tile is the one used.
                        val tileList = data.tileList.filter {
                            it.type == "course_combo" || it.type == "course_detail"
                        }.toMutableList()

                        if (tileList.isNotEmpty()) {
                            // org.json throws a JSONException if metaData is not valid JSON or has
                            // no "list" array.
                            val metaData = JSONObject(tileList[0].metaData)
                            val listArray: JSONArray = metaData.getJSONArray("list")
                            // A TypeToken keeps the generic List<Courselist> type, so Gson builds
                            // Courselist objects rather than plain maps.
                            val listType = object : TypeToken<List<Courselist>>() {}.type
                             comboCourses.addAll( Gson().fromJson(listArray.toString(), listType))
                            comboCourseAdapter.submitList(
                                 comboCourses

                            )
                        }

                    }
                } else {
                    // The request body is not passed here; getAPIB builds it when ApiCaller asks
                    // for this URL.
                    networkCall.callApi(
                        "https://api.learnhub.example/index.php/api/course_deprecated/get_course_detail", "", false, false
                    )


                }
            }
        }
    }

    override fun SuccessCallBack(obj: JSONObject, url: String?, m: String?, b: Boolean) {
        // Closes the loader shown before a refetch.
        AppUtils.hideProgress()
        when (url) {
            "https://api.learnhub.example/index.php/api/course_deprecated/get_course_detail" ->
                if (obj.optString("status") == "true") {
                    val data = obj.optJSONObject("data")
                    data?.let {
                        // The course and its tiles are stored; a batch then lists its courses, any
                        // other opens its first content tile.
                        CoroutineScope(Dispatchers.IO).launch {
                            ComboFragmentCourseLoader(this@ComboFragment, it).invoke()
                        }
                    }

                } else {
                    handleApiError(
                        context,
                        obj.optString("auth_code"),
                        obj.optString("message"),
                        false
                    )
                }
        }
    }

    /**
     * Builds the Retrofit call for the course-detail URL and returns null for any other URL.
     */
    override fun getAPIB(url: String?, method: String?, apiService: ApiService?): Call<String?>? {
        val s = url
        if (s == "https://api.learnhub.example/index.php/api/course_deprecated/get_course_detail") {
            val getCourseRequest = EncryptionData()
            getCourseRequest.setCourse_id(getMainCourseId())
            // A batch sends an empty parent id, while any other course sends mainCourseId as both
            // the course id and the parent id.
            if (isBatch){
                getCourseRequest.setParent_id("")}
            else{
                getCourseRequest.setParent_id(getMainCourseId())
            }
            // The request object is serialized to JSON and encrypted before it is sent.
            return apiService!!.getCourseDetail(EncryptionUtils.encrypt(Gson().toJson(getCourseRequest)))
        } else {
          return null
        }
    }

    fun getMainCourseId(): String {
        return mainCourseId
    }

    /**
     * Room and the arguments are set up here, before any view exists, so that onViewCreated can
     * rely on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAppRoom = MyAppRoom.getAppDatabase(requireActivity())
        if (arguments != null) {
            metaJson = requireArguments().getString("meta")
            isBatch = requireArguments().getBoolean("isBatch")
            mainCourseId = requireArguments().getString("course_id_main", "").toString()
            // If "course_name" is missing, the title falls back to the mycourse string resource.
            courseName = requireArguments().getString("course_name", requireActivity().resources.getString(R.string.mycourse)).toString()
            parentCourseId = requireArguments().getString("course_parent_id", "").toString()

            metaJson?.let {
                val jsonObject = JSONObject(it)
                val listArray: JSONArray = jsonObject.getJSONArray("list")


                // Each array entry is parsed on its own through its JSON text.
                for (i in 0 until listArray.length()) {
                    val course = Gson().fromJson(
                        listArray.opt(i).toString(),
                        Courselist::class.java
                    )
                    comboCourses.add(course)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated once per fragment instance and reused when the view is recreated,
        // so the RecyclerView keeps its adapter.
        if (!::contentView.isInitialized) {
            contentView = inflater.inflate(R.layout.fragment_combo, container, false)

        }


            return contentView!!


    }

    override fun onDestroy() {
        // The adapter is detached from the list before the fragment goes away.
        comboList.adapter = null

        super.onDestroy()
    }

    companion object {
        const  val DEFAULT_VALUE: Int = 0
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        comboList = view.findViewById(R.id.combo_list)
        // A new ApiCaller is created each time the view is created, with this fragment as its
        // callback.
        networkCall = ApiCaller(this, context)
        (requireActivity() as SubCatActivity).savedCourse = null

        // Because the same view comes back from onCreateView, this setup runs only on the first
        // onViewCreated for each fragment instance.
        if (!::comboCourseAdapter.isInitialized) {
            (requireActivity() as SubCatActivity).setToolbarTitle(courseName)
            comboCourseAdapter = ComboCourseAdapter(
                requireActivity(),
                getMainCourseId(),
                this
            )
            comboList.adapter = comboCourseAdapter
            // A batch fills the list asynchronously from the cache or server, while a combo shows
            // the list that was parsed from its arguments.
            if(isBatch){
                loadBatchData(getMainCourseId())
            }
            else{
                comboCourseAdapter.submitList(comboCourses)

            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
