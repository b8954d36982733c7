package com.myapp.android.model.playerPojo;

import java.util.ArrayList;
import java.util.List;

/** The content_meta of a video's meta-source reply: its index, the user's bookmarks and its PDFs. */
public class Metarespo {
    /**
     * All three start empty, so a video with no index, bookmarks or PDFs gives an empty list, not
     * null.
     */
    private List<VideoTimeFramePojo> index = new ArrayList<>();
    private List<VideoTimeFramePojo> bookmark = new ArrayList<>();
    private List<Pdf> pdf = new ArrayList<>();

    public List<VideoTimeFramePojo> getIndex() { return index; }
    public List<VideoTimeFramePojo> getBookmark() { return bookmark; }
    public List<Pdf> getPdf() { return pdf; }
}
