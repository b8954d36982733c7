package com.myapp.android.model;

/** An uploaded file: its address once the upload succeeded, else null (UploadViewModel.result). */
public class MediaFile {
    /**
     * Holds the address as text; nothing here checks its form.
     */
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
