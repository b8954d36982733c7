/*
 * Carries the List<Video> type so Gson can deserialize video arrays.
 */
package com.myapp.android.theme.activity;

import com.google.gson.reflect.TypeToken;
import com.myapp.android.model.Video;

import java.util.List;

public final class VideoListTypeToken extends TypeToken<List<Video>> {
}
