/*
 * Replacement of the danjdt android-pdfviewer library (not served to this build): see PdfViewer.
 * The page list: one row per page of the file, drawn by the app's app.pdf.render.PdfRenderer into
 * the row's PdfPageViewHolder; pinch zoom up to the maximum zoom when zoom is enabled.
 */
package com.danjdt.pdfviewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.danjdt.pdfviewer.interfaces.OnPageChangedListener;
import com.danjdt.pdfviewer.interfaces.PdfViewInterface;

import java.io.File;
import java.io.IOException;

import app.pdf.viewholder.PdfPageImageHolder;
import app.pdf.render.PdfRenderer;
import app.pdf.viewholder.PdfPageViewHolder;

public class PdfViewerRecyclerView extends RecyclerView implements PdfViewInterface {
    private int quality = 1080;
    private boolean zoomEnabled;
    private float maxZoom = 1f;
    private float zoom = 1f;
    private int page = -1;
    private OnPageChangedListener onPageChangedListener;
    private PdfRenderer renderer;
    private final LinearLayoutManager layout;
    private final ScaleGestureDetector scaleDetector;

    public PdfViewerRecyclerView(Context context) {
        super(context);
        layout = new LinearLayoutManager(context);
        setLayoutManager(layout);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    @Override
    public void setup(File file) throws IOException {
        try {
            renderer = new PdfRenderer(file, quality);
        } catch (LinkageError | RuntimeException e) {
            // A platform without a working PdfRenderer (Robolectric's has no native PDF library).
            throw new IOException("Cannot render " + file, e);
        }
        setAdapter(new PageAdapter());
        pageChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (zoomEnabled) scaleDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        pageChanged();
    }

    private void pageChanged() {
        int first = Math.max(0, layout.findFirstVisibleItemPosition());
        if (first != page && onPageChangedListener != null) onPageChangedListener.onPageChanged(first + 1, renderer.getPageCount());
        page = first;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) renderer.close();
    }

    private class PageAdapter extends Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PageHolder(image, renderer);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.setPageIndex(position);
            Bitmap page = renderer.cachedBitmap(position);
            holder.image.setImageDrawable(null);
            if (page != null) holder.image.setImageBitmap(page);
            else renderer.renderPage(position, holder);
        }

        @Override
        public int getItemCount() {
            return renderer.getPageCount();
        }
    }

    private static class PageHolder extends PdfPageViewHolder implements PdfPageImageHolder {
        final ImageView image;

        PageHolder(ImageView image, PdfRenderer renderer) {
            super(image, renderer, null);
            this.image = image;
        }

        @NonNull
        @Override
        public ImageView getImageView() {
            return image;
        }
    }
}
