package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.view.View;

import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;

/**
 * One page of the media viewer.
 */
public interface MediaView {

    View getView();

    void bind(Context context, MediaViewerDialog.From from, ArticleMedia media, boolean showing);

    void release();

    boolean isPlaying();
}
