/*
 * Shows one list of class rows, all of one row kind fixed when the adapter is built, and turns
 * taps on those rows into playback. ListAdapter diffs Datum lists through DiffCallback,
 * onCreateViewHolder and onBindViewHolder pick the row layout and fill it from the item, and
 * DateFormatter renders the epoch-second start and end fields as text. handleClick looks at the
 * video type and live status and then does one of three things: show a toast, open the in-app
 * player at once, or request a playable source. For a source request it stores the item in
 * selectedClass before calling ApiCaller, which calls back into getAPIB to build the encrypted
 * request and into SuccessCallBack to open the result. selectedClass is the one piece of state
 * shared by those three steps.
 */
package app.liveclass.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.core.common.util.CommonUtilKt;
import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.utils.MyApp;

import app.util.AppUtils;
import app.util.EncryptionUtils;

import app.sync.ApiCaller;
import app.sync.ApiService;

import kotlin.NotImplementedError;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implementing ApiCaller.ApiCallback lets the presenter ask this adapter for the request to send
 * and hand it the response.
 */
@SuppressLint("HardwareIds")
public final class LiveClassAdapter extends ListAdapter<Datum, RecyclerView.ViewHolder> implements ApiCaller.ApiCallback {
    /**
     * One formatter is shared by every instance; it keeps no state, because each call builds its
     * own SimpleDateFormat.
     */
    public static final DateFormatter dateFormatter = new DateFormatter();
    /**
     * Holds the item whose source is being requested. handleClick writes it just before callApi,
     * and getAPIB and SuccessCallBack read whatever it holds when they run, so a later tap
     * replaces it.
     */
    public Datum selectedClass;
    public final Activity activity;
    /**
     * Fixed for the adapter's lifetime and returned for every position by getItemViewType, so
     * every row uses one holder class; onBindViewHolder relies on this to cast the holder.
     */
    public final int viewType;
    public ApiCaller presenter;


    /**
     * Passes this adapter as the callback, so the ApiCaller routes request building and responses
     * back here.
     */
    public LiveClassAdapter(Activity context, int viewType) {
        // DiffCallback.INSTANCE lets ListAdapter work out which rows changed when a new list is
        // submitted.
        super(DiffCallback.INSTANCE);
        this.activity = context;
        this.viewType = viewType;

        //initialize the presenter
        this.presenter = new ApiCaller(this, context);

    }


    /**
     * Chooses the action for a tapped row from its video type and, for types 4, 5 and 7, from its
     * live status. A null video type, an unknown type or an unknown status does nothing.
     */
    public final void handleClick(final Datum liveClass) {
        String videoType = liveClass.getVideoType();

        if (videoType != null) {
            switch (videoType) {
                // Types 6 and 0 always fetch a source first, and SuccessCallBack opens the
                // response.
                case "6":
                case "0":
                    // request the playable link, SuccessCallBack opens it
                    selectedClass = liveClass;
                    presenter.callApi("https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                    break;

                case "1":
                    // Type 1 opens the in-app player straight from the item's Gson JSON when
                    // open_in_app is "1", with no network call. Any other value, null included,
                    // goes through the source request.
                    if (Objects.equals(liveClass.getOpenInApp(), "1")) {
                        AppUtils.openInAppPlayer(new Gson().toJson(liveClass), this.activity);
                    } else {
                        selectedClass = liveClass;
                        presenter.callApi("https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                    }
                    break;
                case "4":
                    // A null live status leaves the tap without effect.
                    String liveStatus = liveClass.getLiveStatus();
                    if (liveStatus != null) {
                        switch (liveStatus) {
                            case "2":
                                CommonUtilKt.toast(this.activity, this.activity.getString(R.string.classfinished));
                                break;
                            case "0":
                                String string = this.activity.getString(R.string.liveclassstarton);
                                String start_date = liveClass.getStartdate();
                                // The start date is stored in epoch seconds, and multiplying by
                                // 1000 gives the milliseconds Calendar expects; for example "90"
                                // becomes 90000. A null or non-numeric value throws
                                // NumberFormatException here, so no toast is shown.
                                long startMillis = Long.parseLong(start_date) * 1000;
                                // Uses the default locale and time zone, and the formatted text
                                // passes through AppUtils.changeAMPM before it is added to the
                                // message.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(startMillis);
                                String strHours = AppUtils.changeAMPM(simpleDateFormat.format(calendar.getTime()));
                                CommonUtilKt.toast(this.activity, string + " " + strHours);
                                break;
                            // Status 1 follows the same rule as type 1: the in-app player when
                            // open_in_app is "1", otherwise a source request.
                            case "1":
                                if (Objects.equals(liveClass.getOpenInApp(), "1")) {
                                    AppUtils.openInAppPlayer(new Gson().toJson(liveClass), this.activity);
                                } else {
                                    selectedClass = liveClass;
                                    presenter.callApi("https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                                }
                                break;
                            case "3":
                                CommonUtilKt.toast(this.activity, this.activity.getString(R.string.classcancel));

                        }

                    }
                    break;

                // Types 5 and 7 share one branch. Unlike type 4, their status 1 always requests a
                // source, whatever open_in_app holds.
                case "5":
                case "7":
                    String liveStatus2 = liveClass.getLiveStatus();

                    if (liveStatus2 != null) {
                        switch (liveStatus2) {
                            case "2":
                                CommonUtilKt.toast(this.activity, this.activity.getString(R.string.classfinished));
                                break;

                            case "0":
                                String string = this.activity.getString(R.string.liveclassstarton);
                                // This path formats a Date directly, with no comma after the day
                                // and no AppUtils.changeAMPM step, so its toast text differs from
                                // the type 4 one.
                                SimpleDateFormat simpleDateForm = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                                String start_date = liveClass.getStartdate();
                                CommonUtilKt.toast(activity, string + " " + simpleDateForm.format(new Date(Long.parseLong(start_date) * 1000)));
                                break;
                            case "1":
                                selectedClass = liveClass;
                                presenter.callApi("https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
                                break;
                            case "3":
                                CommonUtilKt.toast(this.activity, this.activity.getString(R.string.classcancel));
                                break;
                        }

                    }

            }
        }

    }

    /**
     * ApiCaller calls this to build the Retrofit call for a URL. Only the meta-source URL is
     * handled, and it needs selectedClass to be set; in any other case a NullPointerException is
     * thrown. The tag argument is not read.
     */
    @Override
    @SuppressLint("HardwareIds")

    public Call<String> getAPIB(String url, String tag, ApiService service) {

        if (Objects.equals(url, "https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source")) {

            EncryptionData encryptionData = new EncryptionData();

            Datum selectedClass = this.selectedClass;
            if (selectedClass != null) {
                // The name field is the item id followed by "_0_0", so id 42 gives "42_0_0".
                // Course id, tile id and tile type come from the item's payload, which must not be
                // null.
                encryptionData.setName(selectedClass.getId() + "_0_0");
                encryptionData.setCourse_id(selectedClass.getPayload().getCourse_id());
                encryptionData.setTile_id(selectedClass.getPayload().getTile_id());
                encryptionData.setType(selectedClass.getPayload().getTile_type());

                // Manufacturer and model are joined with no separator between them.
                String devicename = Build.MANUFACTURER + Build.MODEL;
                // The Android ID is preferred; when it is empty, the user id is sent as the device
                // id. MyApp.androidId must not be null here.
                if (MyApp.androidId.length() > 0) {
                    encryptionData.setDevice_id(MyApp.androidId);
                } else {
                    encryptionData.setDevice_id(MyApp.userId);
                }
                encryptionData.setDevice_name(devicename);

                // The fields are serialized with Gson, and the whole JSON string is encrypted by
                // EncryptionUtils before it becomes the only argument of onRequestMetaSource.
                String json = new Gson().toJson(encryptionData);

                final String encryptjson = EncryptionUtils.encrypt(json);
                return service.onRequestMetaSource(encryptjson);
            }

        }
        throw new NullPointerException();
    }


    @Override
    public void ErrorCallBack(String tag, String error, String url) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Handles meta-source responses only. A status of "true", compared ignoring case, opens the
     * source for the item still held in selectedClass; any other status shows the response's
     * message as a toast. JSON errors, such as a missing status, data or message key, are caught
     * and only printed.
     */
    @Override
    public void SuccessCallBack(JSONObject jsonstring, String url, String tag, boolean isLoadmore) {

        if (Objects.equals(url, "https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source")) {
            try {
                String status = jsonstring.getString("status");

                if (StringsKt.equals(status, "true", true)) {
                    JSONObject obj_dataa = jsonstring.getJSONObject("data");

                    // optString gives an empty string when data has no link, so the view intents
                    // below still fire, with an empty id.
                    String link = obj_dataa.optString("link");

                    Datum selectedClass = this.selectedClass;
                    if (selectedClass != null) {
                        String videoType = selectedClass.getVideoType();

                        if (videoType != null) {
                            switch (videoType) {
                                // Types 0, 5, 7 and 6 pass the item's JSON and the full response
                                // text to AppUtils.openPlayer; the two branches do the same thing.
                                case "0":
                                case "5":
                                case "7":

                                    AppUtils.openPlayer(new Gson().toJson(selectedClass), jsonstring.toString(), this.activity);
                                    break;
                                case "6":
                                    AppUtils.openPlayer(new Gson().toJson(selectedClass), jsonstring.toString(), this.activity);
                                    break;
                                // Type 4 opens the link outside the app only when the live status
                                // is "1" and open_in_app is exactly "0"; every other combination
                                // does nothing.
                                case "4":
                                    String liveStatus2 = selectedClass.getLiveStatus();

                                    if (liveStatus2 != null) {
                                        switch (liveStatus2) {
                                            case "1":
                                                if (Objects.equals(selectedClass.getOpenInApp(), "0")) {
                                                    // ACTION_VIEW lets the system choose an app for the
                                                    // watch URL built from the link. If no app can
                                                    // handle it, startActivity throws
                                                    // ActivityNotFoundException, which the catch below
                                                    // turns into a printed stack trace.
                                                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + link)));
                                                    break;
                                                }
                                                break;
                                        }

                                    }
                                    break;
                                // Type 1 reaches this point only when open_in_app was not "1" in
                                // handleClick, and the link is opened only when the value is "0".
                                case "1":
                                    if (Objects.equals(selectedClass.getOpenInApp(), "0")) {
                                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + link)));
                                        break;
                                    }
                                    break;
                            }
                        }

                    }


                } else {

                    // If the failure response has no message key, the JSONException is caught and
                    // no toast appears.
                    String string = jsonstring.getString("message");
                    CommonUtilKt.toast(activity, string);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }


    /**
     * Fills a recycled holder for the adapter's single view type; the cast matches the holder
     * class onCreateViewHolder built for that type. The item is read from
     * getAbsoluteAdapterPosition rather than the index passed in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 2:
                final Datum completedClass = getItem(holder.getAbsoluteAdapterPosition());

                CompletedViewHolder completedViewHolder = (CompletedViewHolder) holder;

                completedViewHolder.courseName.setText(completedClass.getCourse_name());
                String startdate = completedClass.getStartdate();
                // A start of 0 or less hides both date views. A non-numeric start throws
                // NumberFormatException during binding.
                if (Long.parseLong(startdate) > 0) {
                    completedViewHolder.videoDate.setVisibility(View.VISIBLE);
                    completedViewHolder.videoTime.setVisibility(View.VISIBLE);

                    String startdate1 = completedClass.getStartdate();
                    // The date line shows only the start day. setDateRange writes the start–end
                    // range into the time view and also parses end_date.
                    completedViewHolder.videoDate.setText(dateFormatter.formatDate(Long.parseLong(startdate1) * 1000, "dd MMM, yyyy"));
                    dateFormatter.setDateRange(completedViewHolder.videoTime, completedClass);
                } else {
                    completedViewHolder.videoDate.setVisibility(View.GONE);
                    completedViewHolder.videoTime.setVisibility(View.GONE);
                }
                completedViewHolder.videoName.setText(completedClass.getTitle());

                // Glide shows the progress drawable while loading and the live_classes drawable on
                // error. Glide.with(activity) ties the load to the activity's lifecycle.
                Glide.with(this.activity).load(completedClass.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.drawable.live_classes).into(completedViewHolder.icon);

                // The click listeners are set through singleClick with a 500 ms argument on every
                // bind, so each recycled holder gets the current item's listeners.
                ViewUtilKt.singleClick(completedViewHolder.playVideo, 500L, new MuteAudioClick(completedClass, this, completedViewHolder));
                ViewUtilKt.singleClick(completedViewHolder.shareVideo, 500L, new JoinClassClick(this, completedClass));

                break;
            case 1:
                final Datum upcomingClass = getItem(holder.getAbsoluteAdapterPosition());

                UpcomingViewHolder upcomingViewHolder = (UpcomingViewHolder) holder;
                upcomingClass.getTitle();

                upcomingViewHolder.courseName.setText(upcomingClass.getCourse_name());
                String startdate3 = upcomingClass.getStartdate();
                if (Long.parseLong(startdate3) > 0) {
                    upcomingViewHolder.videoDate.setVisibility(View.VISIBLE);
                    upcomingViewHolder.videoTime.setVisibility(View.VISIBLE);
                    // Upcoming rows show the full start and end timestamps with "Start Date " and
                    // "End Date " prefixes. Both fields are read as epoch seconds, so "60" becomes
                    // 60000 ms.
                    StringBuilder startText = new StringBuilder();
                    startText.append("Start Date ");
                    String startdate1 = upcomingClass.getStartdate();
                    long startSeconds = Long.parseLong(startdate1);
                    SimpleDateFormat startFormat = new SimpleDateFormat("dd,MMM,yyyy hh:mm a");
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startSeconds * 1000);
                    String startTime = AppUtils.changeAMPM(startFormat.format(startCalendar.getTime()));
                    startText.append(startTime);

                    upcomingViewHolder.videoDate.setText(startText.toString());

                    StringBuilder endText = new StringBuilder();
                    endText.append("End Date ");
                    String endDate = upcomingClass.getEnd_date();
                    long endMillis = Long.parseLong(endDate) * 1000;
                    SimpleDateFormat endFormat = new SimpleDateFormat("dd,MMM,yyyy hh:mm a");
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(endMillis);
                    String endTime = AppUtils.changeAMPM(endFormat.format(endCalendar.getTime()));
                    endText.append(endTime);
                    upcomingViewHolder.videoTime.setText(endText.toString());
                    // Selecting the TextViews is what lets a TextView with marquee ellipsizing
                    // scroll, so long date strings can move if the layout uses that mode.
                    upcomingViewHolder.videoDate.setSelected(true);
                    upcomingViewHolder.videoTime.setSelected(true);
                } else {
                    upcomingViewHolder.videoDate.setVisibility(View.GONE);
                    upcomingViewHolder.videoTime.setVisibility(View.GONE);
                }
                upcomingViewHolder.videoName.setText(upcomingClass.getTitle());

                Glide.with(this.activity).load(upcomingClass.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.mipmap.ic_launcher_app).into(upcomingViewHolder.icon);
                ViewUtilKt.singleClick(upcomingViewHolder.playVideo, 500L, new ItemClick(this, upcomingClass, upcomingViewHolder));

                ViewUtilKt.singleClick(upcomingViewHolder.shareVideo, 500L, new RejoinClassClick(this, upcomingClass));


                break;
            case 0:
                final Datum liveClass = getItem(holder.getAbsoluteAdapterPosition());

                LiveViewHolder liveViewHolder = (LiveViewHolder) holder;

                // check for is live and hide the red dot accordingly
                if (liveClass.getIs_live().equals("1")) {
                    liveViewHolder.liveBling.setVisibility(View.GONE);
                }
                // The canceled label is reset to GONE on every bind, before the type checks,
                // because a recycled holder may still show it from an earlier item.
                liveViewHolder.canceled.setVisibility(View.GONE);

                String videoType = liveClass.getVideoType();
                if (videoType != null) {
                    // The hashCode switch works like a string switch: a one-character string's
                    // hashCode is its char code, so 52, 53 and 55 pick "4", "5" and "7", and
                    // equals confirms the match. For each of these types, a live status of "3"
                    // shows the canceled label.
                    int hashCode = videoType.hashCode();
                    if (hashCode != 52) {
                        if (hashCode != 53) {
                            if (hashCode == 55 && videoType.equals("7")) {
                                if ("3".equals(liveClass.getLiveStatus())) {
                                    liveViewHolder.canceled.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (videoType.equals("5")) {
                            if ("3".equals(liveClass.getLiveStatus())) {
                                liveViewHolder.canceled.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (videoType.equals("4") && "3".equals(liveClass.getLiveStatus())) {
                        liveViewHolder.canceled.setVisibility(View.VISIBLE);
                    }
                }
                // The audio view is hidden on every bind, yet its click listener is still attached
                // below.
                liveViewHolder.audio.setVisibility(View.GONE);

                ViewUtilKt.singleClick(liveViewHolder.audio, 500L, new UnmuteAudioClick(liveClass, this, liveViewHolder));
                ViewUtilKt.singleClick(liveViewHolder.playVideo, 500L, new ResetAudioClick(liveClass, this, liveViewHolder));

                liveViewHolder.courseName.setText(liveClass.getCourse_name());
                liveViewHolder.videoName.setText(liveClass.getTitle());
                // Live rows show only the start–end range, with no separate date line.
                LiveClassAdapter.dateFormatter.setDateRange(liveViewHolder.videoTime, liveClass);
                Glide.with(this.activity).load(liveClass.getThumbnailUrl()).placeholder(R.drawable.progress_animation).error(R.mipmap.ic_launcher_app).into(liveViewHolder.icon);

                ViewUtilKt.singleClick(liveViewHolder.shareVideo, 500L, new ReplayClassClick(this, liveClass));

                break;
        }
    }


    /**
     * Every position reports the same type, so RecyclerView keeps a single pool of holders of the
     * class chosen in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        return this.viewType;
    }


    /**
     * Maps the view type to a layout and holder: 1 upcoming, 2 completed, 0 live. Any other value
     * falls back to the completed layout, but onBindViewHolder binds nothing for such a type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        switch (i) {
            case 1:

                View upcomingRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_upcomming_class_adapter, viewGroup, false);
                return new UpcomingViewHolder(upcomingRow);
            case 2:

                View completedRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_complete_class_adapter, viewGroup, false);
                return new CompletedViewHolder(completedRow);
            case 0:

                View liveRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_live_class_adapter, viewGroup, false);
                return new LiveViewHolder(liveRow);
            default:
                View fallbackRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myapp_complete_class_adapter, viewGroup, false);
                return new CompletedViewHolder(fallbackRow);
        }
    }

    /**
     * Stateless helpers that turn epoch times into display text; the private constructor leaves
     * the shared static instance as the only one created here.
     */
    public static final class DateFormatter {

        private DateFormatter() {
        }

        /**
         * time is in milliseconds. A new SimpleDateFormat is built per call with the default
         * locale and time zone, and the result passes through AppUtils.changeAMPM.
         */
        public final String formatDate(long time, String pattern) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return AppUtils.changeAMPM(simpleDateFormat.format(calendar.getTime()));
        }

        /**
         * Reads startdate and end_date as epoch seconds, multiplies each by 1000 and writes "start
         * - end" in the "dd,MMM hh:mm a" pattern. A null or non-numeric value in either field
         * throws NumberFormatException before the text is set.
         */
        public final void setDateRange(TextView textView, Datum mEmployees) {
            String startdate = mEmployees.getStartdate();
            long parseLong = Long.parseLong(startdate);
            long millis = 1000;
            StringBuilder builder = new StringBuilder();
            builder.append(formatDate(parseLong * millis, "dd,MMM hh:mm a"));
            builder.append(" - ");
            String endDate = mEmployees.getEnd_date();
            textView.setText(builder.append(formatDate(Long.parseLong(endDate) * millis, "dd,MMM hh:mm a")).toString());
        }
    }

    /**
     * Two items count as the same row when their ids are equal; the single INSTANCE is what
     * ListAdapter receives.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<Datum> {
        public static final DiffCallback INSTANCE = new DiffCallback();

        private DiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(Datum oldItem, Datum newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        /**
         * Only start, end, title and course name are compared. An item that changes just its live
         * status, video type or thumbnail is therefore not rebound by a list update.
         */
        @Override
        public boolean areContentsTheSame(Datum oldItem, Datum newItem) {
            return Objects.equals(oldItem.getStartdate(), newItem.getStartdate()) && Objects.equals(oldItem.getEnd_date(), newItem.getEnd_date()) && Objects.equals(oldItem.getTitle(), newItem.getTitle()) && Objects.equals(oldItem.getCourse_name(), newItem.getCourse_name());
        }
    }

    /**
     * Holds the completed-row views, looked up once when the holder is created, so binding does
     * not repeat findViewById.
     */
    public class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final TextView courseName;
        public final TextView videoName;
        public final ImageView icon;
        public final TextView videoTime;
        public final ImageView playVideo;
        public final ImageView shareVideo;
        public final TextView videoDate;

        public CompletedViewHolder(View view) {
            super(view);
            this.courseName = view.findViewById(R.id.course_name);
            this.videoName = view.findViewById(R.id.video_name);
            this.icon = view.findViewById(R.id.icon);
            this.videoTime = view.findViewById(R.id.video_time);
            // The card is looked up but never stored.
            MaterialCardView parentLayout = view.findViewById(R.id.parent_layout);
            this.playVideo = view.findViewById(R.id.playvideo);
            this.shareVideo = view.findViewById(R.id.sharevideo);
            this.videoDate = view.findViewById(R.id.video_date);
        }
    }


    /**
     * Does the same lookup for the upcoming layout, which has no canceled label, live marker or
     * audio view.
     */
    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView shareVideo;
        public final TextView courseName;
        public final TextView videoName;
        public final ImageView icon;
        public final TextView videoTime;
        public final ImageView playVideo;
        public final TextView videoDate;

        public UpcomingViewHolder(View view) {
            super(view);
            this.shareVideo = view.findViewById(R.id.sharevideo);
            this.courseName = view.findViewById(R.id.course_name);
            this.videoName = view.findViewById(R.id.video_name);
            this.icon = view.findViewById(R.id.icon);
            this.videoTime = view.findViewById(R.id.video_time);
            MaterialCardView parentLayout = view.findViewById(R.id.parent_layout);
            this.playVideo = view.findViewById(R.id.playvideo);
            this.videoDate = view.findViewById(R.id.video_date);

        }
    }

    /**
     * The live-row holder adds the canceled label, the live marker and the audio button to the
     * views the other holders also have.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public final TextView canceled;
        public final TextView courseName;
        public final TextView videoName;
        public final ImageView icon;
        public final ImageView shareVideo;
        public final TextView videoTime;
        public final ImageView playVideo;
        public final ImageView liveBling;
        public final ImageView audio;

        public LiveViewHolder(View view) {
            super(view);
            this.canceled = view.findViewById(R.id.canceled);
            this.courseName = view.findViewById(R.id.course_name);
            this.videoName = view.findViewById(R.id.video_name);
            this.icon = view.findViewById(R.id.icon);
            this.shareVideo = view.findViewById(R.id.sharevideo);
            this.videoTime = view.findViewById(R.id.video_time);
            MaterialCardView parentLayout = view.findViewById(R.id.parent_layout);
            this.playVideo = view.findViewById(R.id.playvideo);
            this.liveBling = view.findViewById(R.id.livebling);
            this.audio = view.findViewById(R.id.audio);
        }
    }
}
