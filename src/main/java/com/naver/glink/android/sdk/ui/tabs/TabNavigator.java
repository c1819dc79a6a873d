package com.naver.glink.android.sdk.ui.tabs;

import com.naver.glink.android.sdk.common.EventBus;

public class TabNavigator {

    /**
     * Asks the SDK's tab screen to show an article.
     */
    public static class ShowArticleEvent {

        public final int articleId;

        public ShowArticleEvent(int articleId) {
            this.articleId = articleId;
        }
    }

    public static void showArticle(int articleId) {
        EventBus.post(new ShowArticleEvent(articleId));
    }
}
