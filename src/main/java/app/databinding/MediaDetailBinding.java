/*
 * Binds a media detail screen that holds a YTubePlayerView, a PDFView, comment input and support
 * actions. inflate creates the layout without a parent and passes it to bind. bind looks up each
 * id through find and passes the results straight to the constructor. Each lookup that returns
 * null throws at once, so bind either returns a full binding or fails on the first missing id in
 * argument order. The constructor stores views under field names that differ from its parameter
 * names.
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

public final class MediaDetailBinding {

    public final RelativeLayout topLayout;

    public final EditText commentInput;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView headerText;

    public final ImageView coverImage;

    public final ImageView shareImage;

    public final ImageView detailImage;

    public final RelativeLayout contentLayout;

    public final RelativeLayout playerContainer;

    public final RelativeLayout loadingLayout;

    public final YTubePlayerView videoPlayer;
    
    public final TextView countText;

    public final RelativeLayout footerLayout;

    public final TextView footerText;

    public final RelativeLayout rootLayout;
    
    public final LinearLayout commentLayout;
   
    public final LinearLayout infoLayout;

    public final ProgressBar loadingBar;

    public final RelativeLayout detailContainer;

    public final LinearLayout actionLayout;

    public final LinearLayout listLayout;

    public final RelativeLayout root;

    /**
     * Trace fields by argument: topLayout is agentCreate, commentInput is pinField, recyclerView
     * is titleSales, titleText is runTitle, headerText is viewTitle, coverImage is downloadAction,
     * detailImage is viewDetails and contentLayout is addComment. playerContainer is layoutPDF,
     * loadingLayout is initialPlay, detailContainer is loadingImage, footerText is emailId,
     * commentLayout is mainLayout, infoLayout is profileView, loadingBar is idempotentPassword and
     * listLayout is layout.
     */
    public MediaDetailBinding(RelativeLayout parent, TextView pageTitle,
                                      LinearLayout actionsContainer,
                                      ImageView shareAction, ImageView downloadAction, TextView topicTitle,LinearLayout layout, ImageView backAction,
                                      TextView runTitle, ImageView loadingFrame, LinearLayoutCompat pdfLoader,
                                      RelativeLayout containerPlay, RelativeLayout layoutPDF, RelativeLayout initialPlay, RelativeLayout loadingImage,
                                      RelativeLayout addComment, EditText pinField, ImageView lockIcon, ImageView inputIcon,
                                      TextView viewTitle , LinearLayout mainLayout , RelativeLayout viewComment , TextView subtlteTV ,
                                      ImageView viewDetails , LinearLayout profileView , LinearLayout innerView , LinearLayout imageView ,TextView countTV,
                                        RelativeLayout bottomLayout,
                                        PDFView pdfView, TextView recyclerViewTV , LinearLayout recyclerViewParent, TextView titleTV
                                        , ProgressBar idempotentPassword, ImageView titleToday, RecyclerView titleSales, RelativeLayout agentCreate,
                                      Button emailSupport,   Button phoneSupport,  ImageView emailImage, RelativeLayout emailTxt,
                                      TextView emailId, TextView unavailableMessage, YTubePlayerView ytubeplayer) {
        this.topLayout = agentCreate;
        this.commentInput = pinField;
        this.recyclerView = titleSales;
        this.titleText = runTitle;
        this.headerText = viewTitle;
        this.coverImage = downloadAction;
        this.shareImage = shareAction;
        this.detailImage = viewDetails;
        this.contentLayout = addComment;
        this.playerContainer = layoutPDF;
        this.loadingLayout = initialPlay;
        this.videoPlayer = ytubeplayer;
        this.countText = countTV;
        this.footerLayout = bottomLayout;
        this.footerText = emailId;
        this.rootLayout = parent;
        this.commentLayout = mainLayout;
        this.infoLayout = profileView;
        this.loadingBar = idempotentPassword;
        this.detailContainer = loadingImage;
        this.actionLayout = actionsContainer;
        this.listLayout = layout;
        this.root = parent;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes of the XML root are ignored and the returned
        // root is not attached to anything.
        return bind(inflater.inflate(R.layout.media_detail, null, false));
    }

    /** Looks up each view of media_detail by its id, as generated ViewBinding does. */
    @NonNull
    public static MediaDetailBinding bind(@NonNull View root) {
        // Java evaluates arguments left to right, so the RelativeLayout cast on root runs first
        // and the finds run in the listed order; the first absent id is the one reported. Every
        // listed id must be present for bind to return.
        return new MediaDetailBinding((RelativeLayout) root,
                find(root, R.id.page_title),
                find(root, R.id.actions_container),
                find(root, R.id.share_action),
                find(root, R.id.download_action),
                find(root, R.id.topic_title),
                find(root, R.id.layout),
                find(root, R.id.back_action),
                find(root, R.id.run_title),
                find(root, R.id.loading_frame),
                find(root, R.id.pdf_loader),
                find(root, R.id.container_play),
                find(root, R.id.layout_pdf),
                find(root, R.id.initial_play),
                find(root, R.id.loading_image),
                find(root, R.id.add_comment),
                find(root, R.id.pin_field),
                find(root, R.id.lock_icon),
                find(root, R.id.input_icon),
                find(root, R.id.view_title),
                find(root, R.id.main_layout),
                find(root, R.id.view_comment),
                find(root, R.id.subtlte_tv),
                find(root, R.id.view_details),
                find(root, R.id.profile_view),
                find(root, R.id.inner_view),
                find(root, R.id.image_view),
                find(root, R.id.count_tv),
                find(root, R.id.bottom_layout),
                find(root, R.id.pdf_view),
                find(root, R.id.recycler_view_tv),
                find(root, R.id.recycler_view_parent),
                find(root, R.id.title_tv),
                find(root, R.id.idempotent_password),
                find(root, R.id.title_today),
                find(root, R.id.title_sales),
                find(root, R.id.agent_create),
                find(root, R.id.email_support),
                find(root, R.id.phone_support),
                find(root, R.id.email_image),
                find(root, R.id.email_txt),
                find(root, R.id.email_id),
                find(root, R.id.unavailable_message),
                find(root, R.id.ytubeplayer));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so a view of the wrong class
     * fails with a ClassCastException at the call site. A missing view throws here instead, with a
     * message such as "Missing required view with ID: " followed by the package:id/entry name of,
     * for example, pin_field.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
