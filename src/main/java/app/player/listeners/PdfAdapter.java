/*
 * RecyclerView adapter that shows a list of Pdf items. Each row shows the title and a thumbnail,
 * with a mipmap placeholder when there is no thumbnail. Each row gets a PdfClickListener that
 * reads this adapter's pdfs, context and filterKey when it is clicked.
 */
package app.player.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.playerPojo.Pdf;

import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter {
    public Activity context;
    public List<Pdf> pdfs;
    /**
     * The click listener reads this key and may rewrite it in place.
     */
    public String filterKey = "";


    public PdfAdapter(Activity activity, List<Pdf> list, String filterKey1) {
        context = activity;
        pdfs = list;
        filterKey = filterKey1;
    }

    @Override
    public int getItemCount() {
        // pdfs must not be null, since its size is read directly.
        return pdfs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        PdfViewHolder pdfviewHolder = (PdfViewHolder) holder;
        pdfviewHolder.title.setText(pdfs.get(i).getPdfTitle());
        // A non-empty thumbnail URL is loaded with the placeholder drawable. Otherwise the
        // placeholder is set directly, so a reused holder never keeps the previous row's image.
        if (!TextUtils.isEmpty(pdfs.get(i).getPdfThumbnail())) {
            AppUtils.loadImage(context, pdfs.get(i).getPdfThumbnail(), context.getResources().getDrawable(R.mipmap.both), pdfviewHolder.thumbnail);
        } else {
            pdfviewHolder.thumbnail.setImageResource(R.mipmap.both);
        }

        // A new listener is attached on every bind with this position, and it looks up pdfs at
        // that index when clicked.
        pdfviewHolder.container.setOnClickListener(new PdfClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent view group.
        return new PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_cardview_notes, null));
    }

    /**
     * Holds the title, thumbnail and clickable container views of one row, looked up once when the
     * holder is created.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public RelativeLayout container;

        public PdfViewHolder(View view) {
            super(view);
            ImageView textpdf = view.findViewById(R.id.textpdf);
            title = view.findViewById(R.id.pdftext);
            thumbnail = view.findViewById(R.id.iv_pdf);
            container = view.findViewById(R.id.rl3);
        }
    }
}
