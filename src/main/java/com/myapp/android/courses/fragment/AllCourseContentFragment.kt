/*
 * Shows a course catalogue screen with master categories, their top level sub categories, the
 * courses of the chosen sub category and the teachers sent with them, and lets the user follow or
 * unfollow a teacher. Each server exchange starts with callApi and an endpoint URL. Acting as the
 * ApiCaller callback, the fragment builds the encrypted request in getAPIB and handles the reply
 * in SuccessCallBack or ErrorCallBack, all keyed by that URL. So mainCategoryId, teacherId,
 * followStatus and teacherPosition must be set before callApi, because the request and its reply
 * read them later. Adapters, lists and the binding outlive the view, so a recreated view reuses
 * them instead of fetching again.
 */
package com.myapp.android.courses.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.course.adapter.AllCatAdapter
import app.course.adapter.CategoryAdapter
import app.course.adapter.CourseListAdapter
import app.course.adapter.TeacherAdapter
import app.courses.detail.insertCourseData
import app.courses.ui.callbacks.AllCatTableListener
import app.courses.ui.callbacks.CourseClickListener
import app.courses.ui.callbacks.MasterCategoryListener
import app.courses.ui.callbacks.TeacherClickListener
import app.databinding.NestedScrollBinding
import app.subscribe.listener.SubscribeCallback
import app.util.EncryptionUtils
import app.util.PreferencesHelper
import app.sync.ApiCaller
import app.sync.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.courses.modal.CourseWithCat
import com.myapp.android.courses.modal.Teacher
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.home.model.SubscribeModel
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.CourseDataTable
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity
import com.myapp.android.utils.MyApp
import com.myapp.android.utils.clickThrottle
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.myapp.android.utils.showLogoutAlert
import com.myapp.android.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One instance is the callback for its own ApiCaller and the listener for all four adapters, so
 * every selection and request state lives in its fields.
 */
class AllCourseContentFragment: androidx.fragment.app.Fragment(),ApiCaller.ApiCallback, SubscribeCallback,
    MasterCategoryListener, CourseClickListener, AllCatTableListener,TeacherClickListener {


    /**
     * Index into masterCategories of the chosen master category. onAllCatTableChanged rebuilds the
     * sub category list with it, so it must stay within masterCategories.
     */
    private var selectedCategoryIndex: Int = DEFAULT_INDEX
    /**
     * Replaced by a new list on each courses reply; onTeacherSelected writes into it by adapter
     * position.
     */
    private var teachers: MutableList<Teacher> = mutableListOf()


    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Either "1" or "0", the opposite of the tapped teacher's isFollowed; it is sent as type and,
     * on success, becomes the teacher's new isFollowed.
     */
    private var followStatus="0"
    /**
     * Row in teachers whose follow state is being changed; it must still point at the same row
     * when the follow reply arrives.
     */
    private var teacherPosition=0
    private var subscribeModels: MutableList<SubscribeModel> = mutableListOf()
    /**
     * Set only by onSubscribeChanged; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscribeModel: SubscribeModel
    private var teacherId=""
    private var courses: MutableList<CourseWithCat> = mutableListOf()
    /**
     * Created once in onCreateView and cleared only in onDestroy, so the same view tree is
     * returned when the view is recreated.
     */
    private var binding: NestedScrollBinding? = null
    lateinit var allCourseAdapter:CourseListAdapter
     lateinit var followerAdapter: TeacherAdapter
    lateinit var adapterForMainCategory: CategoryAdapter
    /**
     * Read from the arguments in onCreate, so the fragment must be created with arguments; it goes
     * with the content and course requests and on to the sub category screen.
     */
    lateinit var revertApi: String
    lateinit var myAppRoom: MyAppRoom
    /**
     * Sent as the subscription charges body and resubmitted to the course adapter when charges
     * arrive, so it must be assigned before that request is made.
     */
    private lateinit var courselists: MutableList<CourseWithCat>

    /**
     * Sub categories of every master type; the ones with parent_id "0" and a matching master_type
     * are the top level entries for a master category.
     */
    var masterAllCatList: MutableList<MasteAllCatTable> = mutableListOf()


    var masterCategories: MutableList<MasterCat> = mutableListOf()

    /**
     * Sub category whose courses are requested; getAPIB sends it as main_cat.
     */
    var mainCategoryId: String = ""
    lateinit var courseCategoryAdapter: AllCatAdapter
    lateinit var networkCall: ApiCaller

    /**
     * A null table is ignored; otherwise course details open as a single course that is neither
     * combo nor batch and has an empty parent id.
     */
    override fun onCourseUpdated(table: CourseDataTable?) {
        if (table!=null){
            val bundle = Bundle()
            bundle.putString("course_id_main", table.course_id)
            bundle.putString("course_parent_id", "")
            bundle.putBoolean("is_combo", false)
            bundle.putString("course_name", table.title)
            bundle.putBoolean("isBatch",false)
            findNavController().navigate(
                R.id.action_allCourseContentFragment_to_courseDetailsFragment, bundle
            )
        }
    }
    override fun onAllCatTableChanged(position: Int, mastercatall: MasteAllCatTable) { // top level sub categories of the selected master category, with the clicked one marked
        // Filtering with the selected master category rebuilds the same list the adapter shows, so
        // position indexes the clicked row.
        val list= masterAllCatList.filter { it.master_type == masterCategories[selectedCategoryIndex].id && it.parent_id=="0" }.toMutableList()
        // The filtered items are the objects stored in masterAllCatList, so clearing selectStatus
        // changes them too; only the clicked one is replaced by a marked clone.
        list.map { it.selectStatus = false }
        val selected = list[position].clone()
        selected.selectStatus = true
        list[position] = selected
        courseCategoryAdapter.submitList(list)
        // Courses are then requested for the clicked sub category.
        mainCategoryId=mastercatall.id
        fetchCourses()

    }

    override fun onSubscribeChanged(subscribeModel: SubscribeModel, position: Int) {
        this.subscribeModel=subscribeModel
    }

    override fun onTeacherSelected(teacher: Teacher, position: Int) {
        teacherPosition=position
        teacherId=teacher.id
        // The count changes before the server answers and passes through Double, so "12" with
        // isFollowed "0" becomes "13.0"; a non-numeric count throws NumberFormatException.
        if (teacher.isFollowed=="0"){
            teacher.totalFollowing=(teacher.totalFollowing.toDouble()+1).toString()
        }else{
            teacher.totalFollowing=(teacher.totalFollowing.toDouble()-1).toString()
        }
        teachers[position]=teacher
        followStatus=if (teacher.isFollowed=="0"){
            "1"
        } else{
            "0"
        }
        // getAPIB builds this request body from teacherId and followStatus, set just above.
        networkCall.callApi("https://api.learning.example/index.php/api/follow/follow_unfollow_user","",true,false)
    }
/**
 * The TypeToken subclass keeps the generic List<SubscribeModel> type so Gson can parse the charges
 * array.
 */
class SubscribeListType: TypeToken<List<SubscribeModel?>?>()
    /**
     * The course entry's id and name are passed as the sub category to open, together with
     * revertApi.
     */
    override fun onCourseSelected(courseWithCat: CourseWithCat) {
        val bundle = Bundle()
        bundle.putString("sub_cate_id", courseWithCat.id)
        bundle.putString("sub_cat", courseWithCat.name)
        bundle.putString("revert_api", revertApi)

        findNavController().navigate(R.id.action_allCourseContentFragment_to_subCatCourseFragment, bundle)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            revertApi = it.getString("revert_api", "")
        }

        myAppRoom= MyAppRoom.getAppDatabase(requireContext())
        // The fragment is its own callback here, so every reply to networkCall comes back to
        // SuccessCallBack or ErrorCallBack.
        networkCall= ApiCaller(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflation happens once per fragment instance; a view recreated from the back stack gets
        // the same root.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_all_course_content, container, false)
            binding = NestedScrollBinding.bind(view)
        }
        return binding!!.root
    }

    /**
     * Lists are emptied only when the fragment is destroyed, not when its view is, which is what
     * lets onViewCreated skip the content request on return.
     */
    override fun onDestroy() {
        super.onDestroy()
        masterAllCatList.clear()
        masterCategories.clear()
        teachers.clear()
        binding=null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as SubCatActivity).setToolbarTitle(getString(R.string.allCourses))
        // Each adapter is created and attached only once, since the binding it is attached to also
        // survives view recreation.
        if (!::followerAdapter.isInitialized) {

            followerAdapter = TeacherAdapter(requireContext())
            followerAdapter.followHandler=this
            binding!!.rvFollowers.adapter = followerAdapter
        }
        binding!!.llContentType.visibility=View.GONE

        if (!::allCourseAdapter.isInitialized) {
            allCourseAdapter = CourseListAdapter(requireActivity(),this)
            allCourseAdapter.listener=this
            binding!!.rvCourseList.adapter = allCourseAdapter
        }
        if (!::adapterForMainCategory.isInitialized){
            adapterForMainCategory= CategoryAdapter(requireContext())
            adapterForMainCategory.listener=this
            binding!!.rvMainCategory.adapter = adapterForMainCategory

        }
        if (!::courseCategoryAdapter.isInitialized){
            courseCategoryAdapter= AllCatAdapter(requireContext())
            courseCategoryAdapter.listener=this
            binding!!.rvCategory.adapter = courseCategoryAdapter
        }
        // The master content request is made only while both category lists are empty.
        if (masterAllCatList.isEmpty() && masterCategories.isEmpty()){

            networkCall.callApi( "https://api.learning.example/index.php/api/master_hit/content","",true,false)
        }
        binding!!.tvViewAll.clickThrottle { }
    }

    override fun OnMasterCategory(mastercat: MasterCat, position: Int) { //marks the clicked main category and shows its top level sub categories
        selectedCategoryIndex = position
        // This is a new list, but its items are the objects stored in masterCategories, so
        // resetting selectStatus also resets them; the clicked item becomes a marked clone.
        val newMasterList = masterCategories.toMutableList()
        newMasterList.map { it.selectStatus = false }
        val selected = newMasterList[position].clone()
        selected.selectStatus = true
        newMasterList[position] = selected

        adapterForMainCategory.submitList(newMasterList)
        // Reads the id from the stored item, not the clone, which has the same id.
        val list= masterAllCatList.filter { it.master_type == masterCategories[position].id && it.parent_id=="0" }.toMutableList()
        courseCategoryAdapter.submitList(list)

        // The first top level sub category is opened by default. Without an entry with
        // parent_id "0" for the chosen master type, no courses are requested.
        mainCategoryId= list.firstOrNull()?.id ?: return


        fetchCourses()
    }

    fun fetchCourses() { // loads the courses of mainCategoryId
        networkCall.callApi( "https://api.learning.example/index.php/api/course/get_courses_with_cat","",true,false)

    }

    override fun ErrorCallBack(error: String?, tag: String?, extra: String?) {
        // A null error shows no toast.
        if (error != null) requireContext().toast(error)
    }
    /**
     * These TypeTokens give Gson the element types for the courses and teachers arrays.
     */
    class CourseWithCatListType : TypeToken<ArrayList<CourseWithCat?>?>()
    class TeacherListType : TypeToken<ArrayList<Teacher?>?>()


    /**
     * Every URL gets a Gson-serialised EncryptionData passed through EncryptionUtils.encrypt, with
     * fields read when the call is built; an unknown URL gets an empty EncryptionData sent to
     * getContent. A null apiService throws at the !! operator.
     */
    override fun getAPIB(url: String?, tag: String?, apiService: ApiService?): retrofit2.Call<String> {
        val encryptionData = EncryptionData()
        return when (url) {
            "https://api.learning.example/index.php/api/master_hit/content" -> {
                encryptionData.user_id= MyApp.userId
                encryptionData.revert_api = revertApi
                apiService!!.getContent(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }
            "https://api.learning.example/index.php/api/payment/get_subscription_charges" -> {
                // Here the body is the encrypted course list itself, not an EncryptionData.
                val courseJson = Gson().toJson(courselists)
                apiService!!.getContent(EncryptionUtils.encrypt(courseJson))
            }
            "https://api.learning.example/index.php/api/course/get_courses_with_cat" ->  {
                // Only the first page is ever requested, with course_type "0".
                encryptionData.course_type = "0"
                encryptionData.page = "1"
                encryptionData.api_version = "1"
                encryptionData.main_cat =  mainCategoryId
                encryptionData.revert_api = revertApi
                apiService!!.getCoursesWithCat(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }
            "https://api.learning.example/index.php/api/follow/follow_unfollow_user" -> {
                encryptionData.user_id = teacherId
                encryptionData.type=followStatus
                apiService!!.followUnfollowUser(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }

            else -> {

                apiService!!.getContent(EncryptionUtils.encrypt(Gson().toJson(encryptionData)))
            }

        }
    }

    override fun SuccessCallBack(
        response: JSONObject?,
        url: String?,
        extra: String?,
        toastStatus: Boolean
    ) {
        // Each branch handles the reply to the request sent for the same URL.
        when (url) {

            "https://api.learning.example/index.php/api/master_hit/content" -> {
                // With a null response, optString yields null and the comparison is false, so the
                // else branch runs and, with no response, does nothing.
                if (response?.optString("status").equals("true")) {
                    if (response != null) {
                        val dd=response.getJSONObject("data")

                        if (dd.has("notification")) {
                            val notificationObj = dd.getJSONObject("notification")
                            val count=notificationObj.getString("count")
                            // commit writes the count at once; a count that is not an integer
                            // makes toInt throw here.
                            PreferencesHelper.getInstance().editor.putInt("notification_count",count.toInt()).commit()

                           (requireActivity() as SubCatActivity).testLangViewModel.updateNotificationCount(count.toInt())


                        }
                        // insertCourseData runs on the IO dispatcher, off the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {

                            // The reply's data object is handed on together with this fragment.
                            insertCourseData(this@AllCourseContentFragment, dd)
                        }
                    }


                }else{
                    if (response!=null){
                        // A reply carrying auth_code triggers the logout alert; otherwise only its
                        // message is shown.
                        if (response.has("auth_code"))showLogoutAlert(requireContext(),response.getString("auth_code"),response.getString("message"),false)
                        else{
                            requireActivity().toast(response.optString("message"))
                        }
                    }
                }

            }
            "https://api.learning.example/index.php/api/payment/get_subscription_charges" -> {
                if (response != null) {
                    // A reply without status throws JSONException here, which this branch does not
                    // catch.
                    if (response.getString("status") == "true") {
                        val array = response.optJSONArray("data")
                        if (array != null) {
                            subscribeModels = Gson().fromJson(
                                array.toString(),
                                SubscribeListType().type
                            )
                            // The course list is resubmitted only when at least one charge was
                            // parsed.
                            if (subscribeModels.isNotEmpty()) {
                                allCourseAdapter.submitList(courselists)
                            }
                        }
                    } else {
                        // The logout alert appears only when auth_code is present and is neither
                        // empty nor the text "null".
                        if (response.has("auth_code") && !isNullOrEmptyWithNullString(
                                response.getString("auth_code")
                            )
                        ) showLogoutAlert(
                            context,
                            if (response.has("auth_code")) response.getString("auth_code") else "",
                            response.getString("message"),
                            false
                        )
                    }
                }
            }

            // get all course controller
            "https://api.learning.example/index.php/api/course/get_courses_with_cat" ->{
                // Any exception in this branch, including a null response at the !! operator or a
                // missing key, is caught and only printed.
                try{
                    if (response!!.getString("status")=="true"){
                        val resp = JSONObject(response.toString())

                        // Without data, the callback returns and leaves every view unchanged.
                        val data  =if (resp.has("data")) resp.getJSONObject("data") else return
                        // A new teacher list is used before parsing, so the adapter is never
                        // given the list it already holds.
                        teachers= mutableListOf()

                        if (data.has("courses")){
                            // A new course list each time means an empty courses array shows the
                            // no-data layout and hides the course list.
                            courses= mutableListOf()
                            if (data.getJSONArray("courses").length()>0) {
                                val datamodel = Gson().fromJson<ArrayList<CourseWithCat>>(
                                    data.getJSONArray("courses").toString(),
                                    CourseWithCatListType().type
                                )
                                courses.addAll(datamodel)
                            }
                            if (courses.isEmpty()){
                                binding!!.noDataFoundLayout.noDataFoundRL.visibility= View.VISIBLE
                                binding!!.rvCourseList.visibility=View.GONE
                            }else{
                                binding!!.noDataFoundLayout.noDataFoundRL.visibility= View.GONE
                                binding!!.rvCourseList.visibility=View.VISIBLE
                            }

                            // The check guards a reply that arrives before onViewCreated has
                            // created the course adapter.
                            if (::allCourseAdapter.isInitialized)allCourseAdapter.submitList(courses)
                        }
                        // The teachers section is applied only when the key is present.
                        if (data.has("teachers")){
                            if (data.getJSONArray("teachers").length()>0) {
                                val teacherModule = Gson().fromJson<ArrayList<Teacher>>(
                                    data.getJSONArray("teachers").toString(),
                                    TeacherListType().type
                                )
                                teachers.addAll(teacherModule)
                            }
                            if (teachers.size>0){

                                binding!!.rvFollowers.visibility=View.VISIBLE

                            }else{
                                binding!!.rvFollowers.visibility=View.GONE
                            }
                            followerAdapter.submitList(teachers)
                        }


                    }else{
                        // A false status shows its message and then the logout alert; a missing
                        // auth_code throws and is caught below.
                        ErrorCallBack(response.getString("message"), url,extra)
                        showLogoutAlert(context,response.getString("auth_code"),response.getString("message"),false)
                    }

                }catch (w:Exception){
                    w.printStackTrace()
                }
            }

            "https://api.learning.example/index.php/api/follow/follow_unfollow_user" -> {
                if (response?.optString("status").equals("true")) {
                    // The adapter gets a copy of teachers in which only the changed row is a clone
                    // with the new isFollowed; teachers itself keeps the earlier object at that
                    // position.
                    val teacherlist=teachers.toMutableList()
                    val teacher = teacherlist[teacherPosition].clone()
                    teacher.isFollowed = followStatus
                    teacherlist[teacherPosition] = teacher
                    followerAdapter.submitList(teacherlist)
                }else {
                    if (response!=null){
                        // As with the other replies, auth_code means logout and any other failure
                        // only shows the message.
                        if (response.has("auth_code"))
                        showLogoutAlert(requireContext(),response.getString("auth_code"),response.getString("message"),false)

                        else{
                           requireActivity().toast(response.optString("message"))
                        }
                    }
                }
            }

        }
    }

}
