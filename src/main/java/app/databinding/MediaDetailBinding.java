package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.player.YTubePlayerView;
import com.pdfview.PDFView;

/**
 * Fields are assigned from arguments whose names do not match; see the constructor for each
 * mapping.
 */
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
     * Of 40 arguments only 22 are stored; pdfView, pdfLoader and the support buttons among others
     * are dropped.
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
        // topLayout holds agentCreate and recyclerView holds titleSales.
        this.topLayout = agentCreate;
        this.commentInput = pinField;
        this.recyclerView = titleSales;
        this.titleText = runTitle;
        this.headerText = viewTitle;
        // coverImage holds downloadAction, not an image of its own.
        this.coverImage = downloadAction;
        this.shareImage = shareAction;
        this.detailImage = viewDetails;
        this.contentLayout = addComment;
        // playerContainer holds layoutPDF, loadingLayout holds initialPlay and detailContainer
        // holds loadingImage.
        this.playerContainer = layoutPDF;
        this.loadingLayout = initialPlay;
        this.videoPlayer = ytubeplayer;
        this.countText = countTV;
        this.footerLayout = bottomLayout;
        this.footerText = emailId;
        this.rootLayout = parent;
        this.commentLayout = mainLayout;
        this.infoLayout = profileView;
        // loadingBar holds the ProgressBar argument idempotentPassword.
        this.loadingBar = idempotentPassword;
        this.detailContainer = loadingImage;
        this.actionLayout = actionsContainer;
        this.listLayout = layout;
        this.root = parent;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
