package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a course detail layout with twenty-nine final fields, each set once by the
 * constructor.
 */
public final class CourseDetailBinding2 {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout cameraLayout;

    @NonNull
    public final Button action;

    @NonNull
    public final RelativeLayout area;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView title;

    /**
     * watch is a CheckBox. Its checked state lives on the view itself; the binding holds only the
     * reference.
     */
    @NonNull
    public final CheckBox watch;

    @NonNull
    public final TextView intro;

    @NonNull
    public final CardView bottomSheetNested;

    @NonNull
    public final LinearLayout courseDesc;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final LinearLayout courseLayoutContent;

    @NonNull
    public final TextView hrsPrice;

    @NonNull
    public final EditText edittext;

    @NonNull
    public final TextView mf;

    @NonNull
    public final TextView separated;

    @NonNull
    public final TextView places;

    @NonNull
    public final TextView clipboard;

    /**
     * This is a NestedScrollView, while bottomSheetNested is a CardView; the similar names refer
     * to different view types.
     */
    @NonNull
    public final NestedScrollView bottomSheetNestedFieldPhotoActivity;

    /**
     * noDataFound here is a plain TextView, not a NoDataFoundBinding as in the list bindings.
     */
    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final TextView totalAmt;

    @NonNull
    public final LinearLayout parentLinerLayout;

    @NonNull
    public final TextView txtCountryPopup;

    @NonNull
    public final TextView txt;

    @NonNull
    public final RelativeLayout bottomSheetNestedFileNumberPopupLayout;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView dueDateTxt;

    /**
     * Forty-one positional arguments, fifteen of them TextViews. Only the order decides which
     * field each TextView lands in; mf, separated, places and clipboard are passed one after
     * another, so a slip among them compiles unnoticed.
     */
    public CourseDetailBinding2(@NonNull RelativeLayout rootView, @NonNull TextView titleTv,
            @NonNull RelativeLayout cameraLayout, @NonNull RelativeLayout takeAreaphotoLayout,
            @NonNull Button action, @NonNull RelativeLayout area,
            @NonNull RelativeLayout titleLayout, @NonNull CardView attendUpdateLayout,
            @NonNull TextView title, @NonNull CheckBox watch,
            @NonNull TextView intro, @NonNull CardView bottomSheetNested,
            @NonNull LinearLayout courseDesc, @NonNull RelativeLayout courseLayout,
            @NonNull RoundedImageView image, @NonNull CardView img,
            @NonNull TextView courseName, @NonNull RecyclerView courseRecyclerview,
            @NonNull LinearLayout courseLayoutContent, @NonNull TextView hrsPrice,
            @NonNull EditText edittext, @NonNull LinearLayout editTextLayout,
            @NonNull RelativeLayout fieldDetailsCardDocInfoCardLayout,
            @NonNull RelativeLayout dispatch, @NonNull RelativeLayout rootActivity,
            @NonNull ConstraintLayout fieldMaarkedCameraLayout,
            @NonNull TextView mf, @NonNull TextView separated, @NonNull TextView places,
            @NonNull TextView clipboard, @NonNull LinearLayout constraintLayout3,
            @NonNull NestedScrollView bottomSheetNestedFieldPhotoActivity, @NonNull TextView noDataFound,
            @NonNull TextView totalAmt, @NonNull LinearLayout parentLinerLayout,
            @NonNull TextView txtCountryPopup, @NonNull TextView txt,
            @NonNull RelativeLayout bottomSheetNestedFileNumberPopupLayout, @NonNull TextView s,
            @NonNull LinearLayout bmLayout, @NonNull TextView dueDateTxt) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.cameraLayout = cameraLayout;
        this.action = action;
        this.area = area;
        this.titleLayout = titleLayout;
        this.title = title;
        this.watch = watch;
        this.intro = intro;
        this.bottomSheetNested = bottomSheetNested;
        this.courseDesc = courseDesc;
        this.image = image;
        this.courseName = courseName;
        this.courseLayoutContent = courseLayoutContent;
        this.hrsPrice = hrsPrice;
        this.edittext = edittext;
        this.mf = mf;
        this.separated = separated;
        this.places = places;
        this.clipboard = clipboard;
        this.bottomSheetNestedFieldPhotoActivity = bottomSheetNestedFieldPhotoActivity;
        this.noDataFound = noDataFound;
        this.totalAmt = totalAmt;
        this.parentLinerLayout = parentLinerLayout;
        this.txtCountryPopup = txtCountryPopup;
        this.txt = txt;
        this.bottomSheetNestedFileNumberPopupLayout = bottomSheetNestedFileNumberPopupLayout;
        this.s = s;
        this.dueDateTxt = dueDateTxt;
    }
}
