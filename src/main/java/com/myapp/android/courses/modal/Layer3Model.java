/*
 * Wraps a reply whose data object holds a list of Video rows. The field is named list, while its
 * accessors are named getVideoList and setVideoList.
 */
package com.myapp.android.courses.modal;

import com.myapp.android.model.Video;

import java.util.List;

/** course/get_master_data's reply: data.list holds the page's content rows. */
public class Layer3Model {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private List<Video> list;

        public List<Video> getVideoList() { return list; }
        public void setVideoList(List<Video> list) { this.list = list; }
    }
}
