/*
 * Searches courses by the text in the search field and shows the matches in a two-column grid.
 * courseFetcher is built with this activity as its ApiCallback, so it takes its request from
 * getAPIB and reports back to SuccessCallBack or ErrorCallBack. onCourseUpdated opens a given
 * course in SubCatActivity.
 */
package com.myapp.android.courses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.model.SubscribeModel;
import com.myapp.android.table.CourseDataTable;
import com.myapp.android.theme.activity.SubCatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.course.adapter2.CourseListAdapter;
import app.core.common.util.CommonUtilKt;
import app.courses.listeners.SearchEditorActionListener;
import app.subscribe.listener.SubscribeCallback;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import retrofit2.Call;

/** Course search: the keyboard's action in the search field lists the courses that match; a course opens. */
public class SearchActivity extends AppCompatActivity implements ApiCaller.ApiCallback, SubscribeCallback {
    static final String COURSES = "https://api.learnportal.example/index.php/api/course/get_courses";
    /**
     * Public, and set only in onCreate, so it is null for any caller that reaches it earlier.
     */
    public ApiCaller courseFetcher;
    private EditText searchField;
    private CourseListAdapter adapter;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        courseFetcher = new ApiCaller(this, this);
        searchField = findViewById(R.id.search_field);
        // A search starts from the keyboard's editor action, not from each typed character.
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        list = findViewById(R.id.course_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CourseListAdapter(this, this);
        list.setAdapter(adapter);
    }

    /**
     * Builds the request when it is made, so it uses the field's current text with surrounding
     * spaces trimmed. Course type, sub-category, page and API version are fixed, and page is
     * always 1. Gson turns the parameters into JSON, which is encrypted before getCourses sends
     * it.
     */
    @Override
    public Call<String> getAPIB(String url, String tag, ApiService service) {
        EncryptionData params = new EncryptionData();
        params.setCourse_type("0");
        params.setSub_cat("0");
        params.setPage("1");
        params.setApi_version("1");
        params.setSearch(searchField.getText().toString().trim());
        return service.getCourses(EncryptionUtils.encrypt(new Gson().toJson(params)));
    }

    /**
     * The reply counts as empty unless it has a data array and a status of exactly the string
     * "true". For example, a status of "false" or no status gives an empty list even when data is
     * present. An empty list clears the grid and shows no_data_found_RL; any other result hides
     * it.
     */
    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean fromCache) {
        JSONArray data = json.optJSONArray("data");
        List<CourseDataTable> courses = data == null || !"true".equals(json.optString("status")) ? List.of()
                : new Gson().fromJson(data.toString(), new TypeToken<List<CourseDataTable>>() {}.getType());
        adapter.submitList(courses);
        findViewById(R.id.no_data_found_RL).setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only shows the message; the grid keeps the results it last had.
     */
    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        CommonUtilKt.toast(this, message);
    }

    /**
     * Opens the course directly by its id and title, with an empty parent id and is_combo false.
     */
    @Override
    public void onCourseUpdated(CourseDataTable course) {
        Intent intent = new Intent(this, SubCatActivity.class);
        intent.putExtra("course_id_main", course.getCourse_id());
        intent.putExtra("course_parent_id", "");
        intent.putExtra("is_combo", false);
        intent.putExtra("direct_course_open", true);
        intent.putExtra("course_name", course.getTitle());
        AppUtils.launchActivity(intent, this);
    }

    @Override
    public void onSubscribeChanged(SubscribeModel subscribeModel, int position) {
    }
}
