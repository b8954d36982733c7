/*
 * Shows a paged list of current-affair videos, filtered by a horizontal row of subjects and a
 * second row of topics. The subjects come from a JSON "meta" argument parsed in onCreate, and
 * onViewCreated selects the first subject and its first topic, then sends the first request. Each
 * request goes through ApiCaller, which gets an encrypted call from getAPIB and reports back to
 * SuccessCallBack or ErrorCallBack. The scroll listener, the click handlers and the callbacks
 * share page, loading and layer3list. A selection clears layer3list and resets page to 1, and each
 * successful response appends to it.
 */
package com.myapp.android.currentAffair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.util.addLoadMoreListener
import app.util.handleApiError
import com.myapp.android.utils.isNullOrEmptyWithNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.WrapContentLinearLayoutManager
import com.myapp.android.courses.modal.Layer3Model
import com.myapp.android.currentAffair.adapter.CurrentAffairAdapter
import com.myapp.android.currentAffair.adapter.SubjectCurrentAffairAdapter
import com.myapp.android.currentAffair.adapter.TopicCurrentAffairAdapter
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.Video
import com.myapp.android.model.courses.Lists
import com.myapp.android.theme.activity.SubCatActivity

import app.theme.callbacks.CourseMenuListener
import app.theme.callbacks.MenuTopicClickListener
import app.util.AppUtils
import app.util.EncryptionUtils
import app.sync.ApiCaller
import app.sync.ApiService
import app.core.common.databinding.FragmentCurrentAffairBinding

import retrofit2.Call

import org.json.JSONObject

class CurrentAffairFragment :
	Fragment(), CourseMenuListener, MenuTopicClickListener, ApiCaller.ApiCallback {

	private var course_name: String? = null
	/**
	 * Subjects parsed from the meta argument, in their original order, with the first one marked
	 * selected.
	 */
	private val subtopic = mutableListOf<Lists>()
	private var meta: String? = null
	lateinit var mainCourseId: String
	private var tileType: String? = null
	private var revert_api: String? = null
	private var isSkip: String? = null
	private var networkCall: ApiCaller? = null
	var _binding: FragmentCurrentAffairBinding? = null
	private lateinit var currentAffairAdapter: CurrentAffairAdapter
	private var tileId: String? = null
	/**
	 * Topics of the selected subject. changeTopicItem copies from this list, so these objects keep
	 * their own selection flags.
	 */
	private val topicList = mutableListOf<Lists>()
	private var subjectId = ""
	private var topicId = ""
	lateinit var subjectCurrentAffairAdapter: SubjectCurrentAffairAdapter
	lateinit var topicCurrentAffairAdapter: TopicCurrentAffairAdapter
	/**
	 * One-based page number sent in the request. The scroll listener raises it, and failure paths
	 * lower it again.
	 */
	private var page = 1
	/**
	 * Request gate. The scroll listener sets it to false before a request, and the callbacks set
	 * it back to true, so only one page request is made at a time.
	 */
	var loading = true
	/**
	 * Videos collected across all pages loaded for the current subject and topic.
	 */
	var layer3list: MutableList<Video> = java.util.ArrayList()

	/**
	 * Throws once _binding is null, which is why the callbacks use _binding?. to hide the progress
	 * bar.
	 */
	val binding get() = _binding!!

	companion object {
		@JvmStatic
		fun newInstance(): CurrentAffairFragment {
			val fragment = CurrentAffairFragment()
			val args = Bundle()
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Clones every topic with its selection cleared and marks only the one at position, which also
	 * sets topicId. For example, position 2 of 4 leaves index 2 selected. Callers clear layer3list
	 * before calling, so page 1 starts from an empty list.
	 */
	private fun changeTopicItem(lists: Lists? = null, position: Int) {
		val deepCopyList = topicList.map {
			it.clone().apply {
				setSelectStatus(false)
			}
		}.toMutableList()

		deepCopyList[position].apply {
			setSelectStatus(true)
			topicId = this.id
		}.run {
			deepCopyList[position] = this
		}

		topicCurrentAffairAdapter.submitList(deepCopyList)

		// Reload the first page for the selected topic
		loading = true
		page = 1
		apiCall()
	}

	private fun setCurrentAffairAdapter() {
		// Created only once per fragment instance. The binding is reused across view recreation,
		// so later onViewCreated calls keep the existing adapter and its items.
		if (!::currentAffairAdapter.isInitialized) {
			currentAffairAdapter =
				CurrentAffairAdapter(requireActivity(), mainCourseId)
			binding.rvCurrentAffair.adapter = currentAffairAdapter
		}
	}

	private fun setSubjectAdapter() {
		if (!::subjectCurrentAffairAdapter.isInitialized) {
			binding.rvMainCategory.layoutManager =
				WrapContentLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
			subjectCurrentAffairAdapter = SubjectCurrentAffairAdapter(requireContext(), this)
			binding.rvMainCategory.adapter = subjectCurrentAffairAdapter
		}
	}

	private fun setTopicAdapter() {
		if (!::topicCurrentAffairAdapter.isInitialized) {
			binding.rvCategory.layoutManager =
				WrapContentLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
			topicCurrentAffairAdapter = TopicCurrentAffairAdapter(requireContext(), this)
			binding.rvCategory.adapter = topicCurrentAffairAdapter
		}
	}

	/**
	 * Handles only the master-data request. A failed page above 1 is rolled back, so a failed page
	 * 3 sets page to 2 and the next scroll asks for page 3 again.
	 */
	override fun ErrorCallBack(errormessage: String?, req_code: String?, from: String?) {
		if (req_code == "https://api.learning-portal.example/index.php/api/course/get_master_data") {
			AppUtils.showToast(context, errormessage, Toast.LENGTH_LONG)
			if (page > 1) page--
			loading = true
			_binding?.idPBLoading?.visibility = View.GONE
		}

	}

	override fun SuccessCallBack(
		jsonstring: JSONObject,
		apitype: String,
		typeApi: String,
		error_flag: Boolean,
	) {
		if (apitype == "https://api.learning-portal.example/index.php/api/course/get_master_data") {
			try {
				val isSuccess = jsonstring.getString("status")
				// The status is compared as the string "true".
				if (isSuccess == "true") {
					val data =
						jsonstring.getJSONObject("data")
					val isDataArrayEmpty =
						data.optJSONArray("list")
					// The list array is read with optJSONArray and then forced non-null. A
					// response without "list" throws here and ends in the catch block. An empty
					// first page goes on too, so that it shows the no-data view.
					if (isDataArrayEmpty!!.length() > 0 || page == 1) {
						// Gson parses the whole response into Layer3Model. The list check above
						// and the video list below both come from "data".
						val g = Gson()
						val imageModel = g.fromJson(
							jsonstring.toString(),
							Layer3Model::class.java
						)
						if (imageModel != null && imageModel.data != null && imageModel.data.videoList != null) {
							val videoList = imageModel.getData().videoList
							if (videoList != null) {
								val data1 = java.util.ArrayList<Any>()
								// Appends this page's videos to the accumulated list. On page 1 it
								// was just cleared, so it holds only this page.
								layer3list.addAll(videoList)
								layer3list.size.toString()
								if (page == 1) {
									if (!layer3list.isEmpty()) {
										if (binding.nodata.noDataFoundRL.visibility == View.VISIBLE) {
											binding.nodata.noDataFoundRL.visibility = View.GONE
											binding.rvCurrentAffair.visibility = View.VISIBLE
										}
										// On page 1 the adapter is emptied first and then shown
										// just this response's videos.
										currentAffairAdapter.submitList(null)
										currentAffairAdapter.submitList(videoList)

									} else {
										binding.nodata.noDataFoundRL.visibility = View.VISIBLE
										binding.rvCurrentAffair.visibility = View.GONE
									}

								} else {
									// Later pages submit a new list holding every accumulated
									// video. For example, 10 videos from page 1 plus 10 from page
									// 2 submit 20 items.
									val deepCopyList = layer3list.map {
										it
									}
									currentAffairAdapter.submitList(deepCopyList)
								}
							}
						}
					}
					// Loading is re-enabled after a successful status, whether or not the list
					// held items, so the scroll listener can request the next page.
					loading = true
				} else {
					// A failed page beyond the first rolls the counter back and loading is
					// re-enabled, so the next scroll request asks for the same page again. On the
					// first page the no-data view is shown instead.
					loading = true
					if (page > 1) page--;
					else {
						binding.nodata.noDataFoundRL.visibility = View.VISIBLE
						binding.rvCurrentAffair.visibility = View.GONE
					}

					// The error handler runs only when an auth_code is present and
					// isNullOrEmptyWithNullString does not reject it. The message key is then read
					// as well.
					if (jsonstring.has("auth_code") && !isNullOrEmptyWithNullString(
							jsonstring.getString(
								"auth_code"
							)
						)
					) {
						handleApiError(
							requireContext(),
							if (jsonstring.has("auth_code")) jsonstring.getString(
								"auth_code"
							) else "",
							jsonstring.getString(
								"message"
							),
							false
						)
					}
				}
			} catch (e: java.lang.Exception) {
				e.printStackTrace()
			} finally {
				// Runs on every outcome of this request, including parse exceptions, so the
				// progress bar is always hidden.
				_binding?.idPBLoading?.visibility = View.GONE
			}
		}


	}

	/**
	 * Builds the request body from the fragment's current state: tile, type, revert flag, course
	 * id (also sent as parent id), fixed layer "3", page, subject and topic. It is serialized with
	 * Gson and then encrypted. Other request types get null.
	 */
	override fun getAPIB(apitype: String, typeApi: String, service: ApiService): Call<String>? {
		if (apitype == "https://api.learning-portal.example/index.php/api/course/get_master_data") {
			val data = EncryptionData()
			data.setTile_id(tileId)
			data.setType(tileType)
			data.setRevert_api(revert_api)
			data.setCourse_id(mainCourseId)
			data.setParent_id(mainCourseId)
			data.setLayer("3")
			data.setPage(page.toString())
			data.setSubject_id(subjectId)
			data.setTopic_id(topicId)
			val encryptedData = EncryptionUtils.encrypt(Gson().toJson(data))
			return service.getMasterData(encryptedData)
		}
		return null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (arguments != null) {
			meta = requireArguments().getString("meta")
			// isSkip and revert_api default to "0", and course_name defaults to the app name.
			isSkip = requireArguments().getString("isSkip", "0")
			course_name =
				requireArguments().getString("course_name", requireActivity().resources.getString(R.string.app_name))
			revert_api = requireArguments().getString("revert_api", "0")
			mainCourseId = requireArguments().getString("course_id_main", "").toString()
			tileType = requireArguments().getString("tile_type", "").toString()
			tileId = requireArguments().getString("tile_id", "").toString()

			// meta must be a JSON object holding a "list" array. A non-empty array fills subtopic,
			// and the first subject becomes selected and supplies subjectId.
			meta?.let {
				val json = JSONObject(it)
				val isJSONArray = json.getJSONArray("list")
				if (isJSONArray.length() > 0) {
					val type = object : TypeToken<List<Lists?>?>() {}.type
					val imageModel = Gson().fromJson<List<Lists>>(
						json.getJSONArray("list").toString(),
						type
					)
					subtopic.addAll(imageModel)
					val isFirstElement = subtopic.first()
					isFirstElement.setSelectStatus(true)
					subjectId = isFirstElement.id
				}
			}

			// Created only when arguments exist. apiCall forces it non-null.
			networkCall = ApiCaller(this, requireContext())
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// _binding is cleared only in onDestroy, so a recreated view reuses the existing binding
		// instead of inflating a new one.
		_binding = if (_binding == null) {
			FragmentCurrentAffairBinding.inflate(layoutInflater, container, false)
		} else {
			binding
		}

		return binding.root

	}

	override fun onDestroy() {
		super.onDestroy()
		_binding = null
	}

	/**
	 * Clears the accumulated videos before changeTopicItem reloads page 1 for the clicked topic.
	 */
	override fun onMenuTopicClick(lists: Lists, position: Int) {
		layer3list.clear()
		changeTopicItem(lists, position)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		course_name?.let {
			(requireActivity() as SubCatActivity).setToolbarTitle(it)
		}
		setSubjectAdapter()
		setTopicAdapter()
		setCurrentAffairAdapter()


		// Looks up the subject chosen in onCreate and loads its topics. The first topic is marked
		// selected in place, unlike the click handlers, which work on clones. The first request is
		// sent only when that subject has topics.
		if (subtopic.isNotEmpty()) {
			subjectCurrentAffairAdapter.submitList(subtopic)
			val current = subtopic.find { sub -> sub.id == subjectId }
			current?.let { subs ->
				if (subs.list.isNotEmpty()) {
					topicList.clear()
					topicList.addAll(subs.list)
					topicList.first().apply {
						setSelectStatus(true)
						topicId = this.id
					}
					topicCurrentAffairAdapter.submitList(topicList)
					layer3list.clear()
					page = 1
					apiCall()
				}
			}
		}


		binding.rvCurrentAffair.layoutManager = WrapContentLinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
		// Load the next page when the list asks for more
		addLoadMoreListener(binding.rvCurrentAffair, {
			if (loading && AppUtils.isNetworkAvailable(requireActivity())) {
				loading = false
				binding.idPBLoading.visibility = View.VISIBLE
				page++
				apiCall()
			}
		})

	}

	private fun apiCall() {
		// Every request uses the master-data type, an empty typeApi and both flags false. getAPIB
		// reads the current page and ids when the call is built.
		networkCall!!.callApi("https://api.learning-portal.example/index.php/api/course/get_master_data", "", false, false)
	}

	/**
	 * Clones the subjects with their selection cleared, marks the clicked one and sets subjectId.
	 * subtopic itself keeps its original flags. The clicked subject's topics replace topicList,
	 * and changeTopicItem selects the first and reloads page 1. A subject without topics sends no
	 * request and leaves topicId unchanged.
	 */
	override fun menuItemListner(lists: Lists, position: Int) {

		layer3list.clear()
		val deepCopyList = subtopic.map {
			it.clone().apply {
				setSelectStatus(false)
			}
		}.toMutableList()

		deepCopyList[position].apply {
			setSelectStatus(true)
			subjectId = this.id
		}.run {
			deepCopyList[position] = this
		}

		subjectCurrentAffairAdapter.submitList(deepCopyList)
		topicList.clear()
		topicList.addAll(deepCopyList[position].list)
		if (topicList.isNotEmpty()) {
			changeTopicItem(position = 0) //Reset topic when load main subject

		}
	}

}
