/*
 * Binds NotificationData rows and doubles as the ApiCaller callback for the two requests a tap can
 * lead to, telling them apart by the url handed back. ApiCaller asks getAPIB for the request and
 * later calls SuccessCallBack or ErrorCallBack with that same url. getAPIB and the callbacks read
 * the public fields notificationId and selectedPosition rather than taking arguments, so these
 * must be set before a request is sent. selectedPosition must also still point at the same
 * notification in the list when the answer arrives.
 */
package app.notification.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Video;
import com.myapp.android.notification.model.NotificationData;
import com.myapp.android.theme.activity.SubCatActivity;

import java.util.List;

import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import kotlin.NotImplementedError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Rows of the notification list: title, message and time, unread ones in bold; a tap runs
 * NotificationClickAction. It is also the callback of the requests a tap sends: mark_as_read of
 * notificationId, whose row (selectedPosition) then shows as read, and, for a content notification
 * (action element "4"), get_master_data of the tile its action element id names with the tile
 * type: the tile's first item opens (a concept page as a page, anything else in its course).
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder>
        implements ApiCaller.ApiCallback {
    /**
     * These url strings serve both as endpoints and as the keys that getAPIB and SuccessCallBack
     * switch on.
     */
    private static final String MARK_AS_READ = "https://api.app.example/index.php/api/notification/mark_as_read";
    private static final String MASTER_DATA = "https://api.app.example/index.php/api/course/get_master_data";

    public final Context context;
    public final List<NotificationData> notifications;
    public ApiCaller apiCaller;
    /**
     * Sent as the id of the mark_as_read request.
     */
    public String notificationId = "";
    /**
     * Stays -1 until set. Both the master-data request and a successful mark_as_read index
     * notifications with it, so -1 throws IndexOutOfBoundsException there.
     */
    public int selectedPosition = -1;
    /** The tile type a course notification (action element "4") asks master data for. */
    public String tileType = "";

    public NotificationAdapter(Context context, List<NotificationData> notifications) {
        this.context = context;
        this.notifications = notifications;
        // One ApiCaller per adapter, with the adapter itself as its callback.
        apiCaller = new ApiCaller(this, context);
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        NotificationData notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        // A viewState of "0" is unread and shows bold; anything else, null included, shows normal
        // weight.
        holder.title.setTypeface(null, "0".equals(notification.getViewState()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.message.setText(notification.getMessage());
        try {
            // created holds epoch seconds and is multiplied by 1000 for milliseconds, so "90"
            // becomes 90000. Long.parseLong throws NumberFormatException on null or non-numeric
            // text, which leaves the time blank.
            holder.time.setText(formatTime(String.valueOf(Long.parseLong(notification.getCreated()) * 1000)));
        } catch (NumberFormatException e) {
            holder.time.setText("");
        }
        holder.itemView.setOnClickListener(v -> {
            // A row being removed or not yet laid out has no position; its tap is ignored.
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                new NotificationClickAction(this, holder.getBindingAdapterPosition()).invoke();
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** Milliseconds since the epoch shown as a date and time. */
    public String formatTime(String millis) {
        // Formats with a 12-hour clock and an AM/PM marker before passing the text to changeAMPM.
        return AppUtils.changeAMPM(AppUtils.formatDate(Long.parseLong(millis), "dd MMM yyyy hh:mm a"));
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        EncryptionData data = new EncryptionData();
        // Asks for the tapped row's tile, with its type taken from the tag passed to callApi.
        // Layer "3" and page "1" are fixed, so only the first page comes back, and openContent
        // uses only its first item.
        if (MASTER_DATA.equals(url)) {
            data.setTile_id(notifications.get(selectedPosition).getActionElementId());
            data.setType(tag);
            data.setLayer("3");
            data.setPage("1");
            return apiService.getMasterData(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }
        // Any url other than the two known ones throws NotImplementedError, a Kotlin Error, so
        // only these two requests may be sent through this adapter.
        if (!MARK_AS_READ.equals(url)) throw new NotImplementedError();
        data.setId(notificationId);
        // The body is the EncryptionData serialized to JSON with Gson and then encrypted.
        return apiService.markAsRead(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        // Every master-data answer goes to openContent, which checks its status itself.
        if (MASTER_DATA.equals(url)) {
            openContent(json);
            return;
        }
        // Answers for unknown urls are ignored.
        if (!MARK_AS_READ.equals(url)) return;
        if (json.optString("status").equals("true")) {
            // Marks the row read locally; notifyItemChanged then rebinds it, which drops the bold
            // title.
            notifications.get(selectedPosition).setViewState("1");
            notifyItemChanged(selectedPosition);
        } else {
            // getString throws JSONException when message is absent, and the method's throws
            // clause passes it on to ApiCaller.
            ViewUtilKt.handleApiError(context, json.optString("auth_code"), json.getString("message"), false);
        }
    }

    /** Opens the first item of the notified tile: a concept page (file type "7") as a page, anything else in its course. */
    private void openContent(JSONObject json) throws JSONException {
        if (!json.optString("status").equals("true")) {
            ViewUtilKt.handleApiError(context, json.optString("auth_code"), json.getString("message"), false);
            return;
        }
        // getJSONObject throws when data is missing, while a missing list only leads to the
        // no-data toast.
        JSONArray list = json.getJSONObject("data").optJSONArray("list");
        if (list == null || list.length() == 0) {
            AppUtils.showToast(context, context.getString(R.string.nodatafound), Toast.LENGTH_SHORT);
            return;
        }
        // Only the first item of the list is used.
        Video item = new Gson().fromJson(list.getJSONObject(0).toString(), Video.class);
        String courseId = item.getPayloadData().getCourse_id();
        Intent intent;
        if ("7".equals(item.getFile_type())) {
            intent = new Intent(context, Concept_newActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getTitle());
            // The course id is sent twice, joined by an underscore, so "12" becomes "12_12".
            intent.putExtra("course_id", courseId + "_" + courseId);
            intent.putExtra("modified", item.getModified());
            intent.putExtra("tile_id", item.getPayloadData().getTile_id());
        } else {
            intent = new Intent(context, SubCatActivity.class);
            intent.putExtra("course_id_main", courseId);
            intent.putExtra("course_parent_id", "");
            intent.putExtra("course_name", "");
            intent.putExtra("is_combo", false);
            intent.putExtra("isBatch", false);
            intent.putExtra("direct_course_open", true);
        }
        // Either intent is started through AppUtils.launchActivity with this adapter's context.
        AppUtils.launchActivity(intent, context);
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        // A failed request of either kind shows only its message as a toast; the row keeps its
        // state.
        AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    static final class NotificationHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused by each bind.
         */
        final TextView title;
        final TextView message;
        final TextView time;

        NotificationHolder(View view) {
            super(view);
            title = view.findViewById(R.id.notification_title);
            message = view.findViewById(R.id.notification_message);
            time = view.findViewById(R.id.notification_time);
        }
    }
}
