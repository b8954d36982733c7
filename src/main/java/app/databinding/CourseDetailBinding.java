/*
 * Builds the binding for the course_detail screen. inflate creates the view tree with no parent,
 * and bind resolves 38 child ids through find and passes them, with the root, to the constructor.
 * The constructor keeps 18 of its 39 arguments in fields, often under names that differ from the
 * id they came from. find stops at the first absent id and throws a NullPointerException naming
 * it, so every listed child must exist in the layout, including those no field keeps.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.player.YTubePlayerView;
import com.pdfview.PDFView;

public final class CourseDetailBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final LinearLayout detailsLayout;
    @NonNull public final TextView subtitle;
    @NonNull public final RelativeLayout sectionOne;
    @NonNull public final RelativeLayout sectionTwo;
    @NonNull public final RelativeLayout sectionThree;
    @NonNull public final RelativeLayout sectionFour;
    @NonNull public final EditText searchInput;
    @NonNull public final TextView emptyText;
    @NonNull public final ImageView thumbnail;
    @NonNull public final LinearLayout tagsLayout;
    @NonNull public final TextView durationText;
    @NonNull public final RelativeLayout pdfContainer;
    @NonNull public final ProgressBar loader;
    @NonNull public final RecyclerView commentList;
    @NonNull public final RelativeLayout footer;
    @NonNull public final TextView footerText;
    @NonNull public final YTubePlayerView player;

    public CourseDetailBinding(@NonNull RelativeLayout root,
            @NonNull TextView authorName,
            @NonNull TextView dateAuthor,
            @NonNull LinearLayout authers,
            @NonNull ImageView authorImage,
            @NonNull TextView authorName2,
            @NonNull ImageView codeIcon,
            @NonNull LinearLayoutCompat layoutCodeIcon,
            @NonNull RelativeLayout layoutBranch,
            @NonNull RelativeLayout rating1,
            @NonNull RelativeLayout layoutFolderItem,
            @NonNull RelativeLayout layoutExamImage,
            @NonNull RelativeLayout doubtLayout,
            @NonNull EditText searchDelete,
            @NonNull ImageView addImage,
            @NonNull ImageView deleteImage,
            @NonNull TextView emptyText,
            @NonNull TextView updateBtn,
            @NonNull ImageView companyItemImage,
            @NonNull LinearLayout layoutLabelName,
            @NonNull LinearLayout zero,
            @NonNull LinearLayout zero1,
            @NonNull TextView titlename,
            @NonNull RelativeLayout layoutTime,
            @NonNull PDFView pdfView,
            @NonNull TextView activeDisplay,
            @NonNull LinearLayout gridSpace,
            @NonNull TextView wrongAttempt,
            @NonNull ProgressBar progress,
            @NonNull ImageView ivSuccess,
            @NonNull RecyclerView chatList,
            @NonNull RelativeLayout buttonSuccessLayout,
            @NonNull Button btnCancel,
            @NonNull Button btnSuccess,
            @NonNull ImageView ivLogout,
            @NonNull RelativeLayout logoutTxt,
            @NonNull TextView logoutDesc,
            @NonNull TextView cubePer,
            @NonNull YTubePlayerView webView) {
        this.root = root;
        // Field names do not match the id each view was found under. detailsLayout is the authers
        // view, searchInput is search_delete, thumbnail is company_item_image, durationText is
        // titlename, pdfContainer is layout_time, footerText is logout_desc and player is
        // web_view. When editing the layout, search by id rather than by field name.
        this.detailsLayout = authers;
        this.subtitle = authorName2;
        // sectionOne through sectionFour hold, in order, the rating1, layout_folder_item,
        // layout_exam_image and doubt_layout layouts.
        this.sectionOne = rating1;
        this.sectionTwo = layoutFolderItem;
        this.sectionThree = layoutExamImage;
        this.sectionFour = doubtLayout;
        this.searchInput = searchDelete;
        this.emptyText = emptyText;
        this.thumbnail = companyItemImage;
        this.tagsLayout = layoutLabelName;
        this.durationText = titlename;
        this.pdfContainer = layoutTime;
        this.loader = progress;
        this.commentList = chatList;
        this.footer = buttonSuccessLayout;
        this.footerText = logoutDesc;
        this.player = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no layout params from a parent, so
        // the caller must add getRoot() to a container or set it as content.
        return bind(inflater.inflate(R.layout.course_detail, null, false));
    }

    /** Looks up each view of course_detail by its id, as generated ViewBinding does. */
    @NonNull
    public static CourseDetailBinding bind(@NonNull View root) {
        // The root must be a RelativeLayout or the cast throws ClassCastException. Java evaluates
        // the arguments left to right, so when both zero and titlename are missing the exception
        // names zero, the earlier one.
        return new CourseDetailBinding((RelativeLayout) root,
                find(root, R.id.author_name),
                find(root, R.id.date_author),
                find(root, R.id.authers),
                find(root, R.id.author_image),
                find(root, R.id.author_name2),
                find(root, R.id.code_icon),
                find(root, R.id.layout_code_icon),
                find(root, R.id.layout_branch),
                find(root, R.id.rating1),
                find(root, R.id.layout_folder_item),
                find(root, R.id.layout_exam_image),
                find(root, R.id.doubt_layout),
                find(root, R.id.search_delete),
                find(root, R.id.add_image),
                find(root, R.id.delete_image),
                find(root, R.id.empty_text),
                find(root, R.id.update_btn),
                find(root, R.id.company_item_image),
                find(root, R.id.layout_label_name),
                find(root, R.id.zero),
                find(root, R.id.zero1),
                find(root, R.id.titlename),
                find(root, R.id.layout_time),
                find(root, R.id.pdf_view),
                find(root, R.id.active_display),
                find(root, R.id.grid_space),
                find(root, R.id.wrong_attempt),
                find(root, R.id.progress),
                find(root, R.id.iv_success),
                find(root, R.id.chat_list),
                find(root, R.id.button_success_layout),
                find(root, R.id.btn_cancel),
                find(root, R.id.btn_success),
                find(root, R.id.iv_logout),
                find(root, R.id.logout_txt),
                find(root, R.id.logout_desc),
                find(root, R.id.cube_per),
                find(root, R.id.web_view));
    }

    /**
     * T is inferred from the constructor parameter each result is passed to. Because of erasure no
     * cast happens inside find, so a view of the wrong type passes the null check here and fails
     * with ClassCastException in bind instead.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
