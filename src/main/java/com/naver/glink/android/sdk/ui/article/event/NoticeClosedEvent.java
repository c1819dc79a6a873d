package com.naver.glink.android.sdk.ui.article.event;

public class NoticeClosedEvent {

    public final int articleId;

    public NoticeClosedEvent(int articleId) {
        this.articleId = articleId;
    }
}
