package com.naver.glink.android.sdk.api.response;

import android.net.Uri;
import android.text.TextUtils;

/**
 * One medium of an article, as the API answers it.
 */
public class ArticleMedia {

    public String vid;

    public String logoImage;

    public String viewerImageUrl;

    public String errorMessage;

    public Uri getViewerImageUri() {
        return Uri.parse(viewerImageUrl);
    }

    public boolean hasError() {
        return !TextUtils.isEmpty(errorMessage);
    }

    public String getErrorMessage(boolean singleLine) {
        return singleLine ? errorMessage.replace('\n', ' ') : errorMessage;
    }
}
