/*
 * Replacement of the danjdt android-pdfviewer library (com.danjdt.pdfviewer), which is not served
 * to this build; only the members the app calls. PdfViewer fetches a PDF from its url into the
 * cache folder, adds its view to the root view and sets the view up with the file; each failure
 * goes to the error listener (load, attach, render).
 */
package com.danjdt.pdfviewer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.danjdt.pdfviewer.interfaces.OnErrorListener;
import com.danjdt.pdfviewer.interfaces.PdfViewInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewer {
    private final ViewGroup rootView;
    private final PdfViewInterface view;
    private final OnErrorListener onErrorListener;

    private PdfViewer(Builder builder) {
        rootView = builder.rootView;
        view = builder.view;
        onErrorListener = builder.onErrorListener;
    }

    public void load(String url) {
        File file = new File(rootView.getContext().getCacheDir(), "pdfviewer_" + Integer.toHexString(url.hashCode()) + ".pdf");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + connection.getResponseCode());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                main.post(() -> show(file));
            } catch (Exception e) {
                main.post(() -> { if (onErrorListener != null) onErrorListener.onFileLoadError(e); });
            }
        }).start();
    }

    private void show(File file) {
        try {
            rootView.addView((View) view);
        } catch (Exception e) {
            if (onErrorListener != null) onErrorListener.onAttachViewError(e);
            return;
        }
        try {
            view.setup(file);
        } catch (IOException e) {
            if (onErrorListener != null) onErrorListener.onPdfRendererError(e);
        }
    }

    public static class Builder {
        private final ViewGroup rootView;
        private PdfViewInterface view;
        private OnErrorListener onErrorListener;

        public Builder(ViewGroup rootView) {
            this.rootView = rootView;
        }

        public Builder view(PdfViewInterface view) {
            this.view = view;
            return this;
        }

        public Builder setOnErrorListener(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public PdfViewer build() {
            return new PdfViewer(this);
        }
    }
}
