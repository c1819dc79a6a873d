/*
 * Binds a notice article into a header row. The text shows a bold, theme-colored "Notice " label
 * followed by the subject in a fixed color, limited to one or two lines by SdkConfig. Tapping the
 * close button posts a NoticeClosedEvent and closes the notice through ArticleNavigator. Tapping
 * anywhere else on the row opens the article through TabNavigator. Views are looked up once in the
 * constructor, so bind can be called again with another article, replacing both click listeners.
 */
package com.naver.glink.android.sdk.ui.articles.header;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.common.ArticleNavigator;
import com.naver.glink.android.sdk.common.ClickListener;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.ui.article.event.NoticeClosedEvent;
import com.naver.glink.android.sdk.ui.tabs.TabNavigator;

public class HeaderNoticeView {

    private final View rootView;

    private final TextView noticeText;

    private final View closeButton;

    public HeaderNoticeView(View rootView) {
        this.rootView = rootView;
        noticeText = (TextView) rootView.findViewById(R.id.header_notice_text);
        closeButton = rootView.findViewById(R.id.header_notice_close);
    }

    public void bind(final Context context, final Article article) {

        // The line limit is read on every bind, so a config change applies from the next bind.
        noticeText.setMaxLines(SdkConfig.useTwoLineNotice() ? 2 : 1);
        noticeText.setText(buildNoticeText(context, article));

        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                EventBus.post(new NoticeClosedEvent(article.articleId));
                ArticleNavigator.closeNotice(context, article.articleId);
            }
        });

        rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                TabNavigator.showArticle(article.articleId);
            }
        });
    }

    private CharSequence buildNoticeText(Context context, Article article) {

        // Spans are set on each part before it is appended, and the builder keeps them at their
        // new offsets in the combined text.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString title = new SpannableString("Notice ");
        // The bold span uses INCLUSIVE_EXCLUSIVE, so text inserted at its start would also be
        // bold. The color span does not widen.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(SdkConfig.getTheme().color), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(title);

        SpannableString subject = new SpannableString(article.subject);
        // The span ends at article.subject's length, which is this string's length because it is
        // built from it. A null subject fails when the SpannableString is built.
        subject.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black4)), 0, article.subject.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(subject);

        return builder;
    }
}
