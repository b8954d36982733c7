package app.notification.click;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.notification.model.NotificationData;

import java.util.List;

import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import kotlin.NotImplementedError;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Rows of the notification list: title, message and time, unread ones in bold. It is also the
 * callback of the request a tap sends (NotificationClickAction): mark_as_read of notificationId,
 * whose row (selectedPosition) then shows as read.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder>
        implements ApiCaller.ApiCallback {
    private static final String MARK_AS_READ = "https://api.app.example/index.php/api/notification/mark_as_read";

    public final Context context;
    public final List<NotificationData> notifications;
    public ApiCaller apiCaller;
    public String notificationId = "";
    public int selectedPosition = -1;
    /** The tile type a course notification (action element "4") asks master data for. */
    public String tileType = "";

    public NotificationAdapter(Context context, List<NotificationData> notifications) {
        this.context = context;
        this.notifications = notifications;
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
        holder.title.setTypeface(null, "0".equals(notification.getViewState()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.message.setText(notification.getMessage());
        try {
            holder.time.setText(formatTime(String.valueOf(Long.parseLong(notification.getCreated()) * 1000)));
        } catch (NumberFormatException e) {
            holder.time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /** Milliseconds since the epoch shown as a date and time. */
    public String formatTime(String millis) {
        return AppUtils.changeAMPM(AppUtils.formatDate(Long.parseLong(millis), "dd MMM yyyy hh:mm a"));
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        if (!MARK_AS_READ.equals(url)) throw new NotImplementedError();
        EncryptionData data = new EncryptionData();
        data.setId(notificationId);
        return apiService.markAsRead(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        if (!MARK_AS_READ.equals(url)) return;
        if (json.optString("status").equals("true")) {
            notifications.get(selectedPosition).setViewState("1");
            notifyItemChanged(selectedPosition);
        } else {
            ViewUtilKt.handleApiError(context, json.optString("auth_code"), json.getString("message"), false);
        }
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        AppUtils.showToast(context, message, 0);
    }

    static final class NotificationHolder extends RecyclerView.ViewHolder {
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
