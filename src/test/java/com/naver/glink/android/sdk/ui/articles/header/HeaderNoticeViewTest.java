package com.naver.glink.android.sdk.ui.articles.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.common.EventBus;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.ui.article.event.NoticeClosedEvent;
import com.naver.glink.android.sdk.ui.tabs.TabNavigator;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderNoticeViewTest {

    /**
     * Article ids from each NoticeClosedEvent, in arrival order.
     */
    private final List<Integer> closed = new ArrayList<>();

    private final List<Integer> shown = new ArrayList<>();

    private final Object subscriber = new Object() {
        @Subscribe
        public void onClosed(NoticeClosedEvent event) {
            closed.add(event.articleId);
        }

        @Subscribe
        public void onShow(TabNavigator.ShowArticleEvent event) {
            shown.add(event.articleId);
        }
    };

    /**
     * SdkConfig keeps the two-line flag statically, and the bus is shared. Without this reset,
     * later tests would see two-line notices and this subscriber.
     */
    @After
    public void tearDown() {
        EventBus.unregister(subscriber);
        SdkConfig.setUseTwoLineNotice(false);
    }

    @Test
    public void showsNoticeThenClosesOrOpensIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = LayoutInflater.from(activity).inflate(R.layout.header_notice, null);
        Article article = new Article();
        article.articleId = 42;
        article.subject = "Update";
        HeaderNoticeView header = new HeaderNoticeView(root);
        EventBus.register(subscriber);

        header.bind(activity, article);

        TextView text = (TextView) root.findViewById(R.id.header_notice_text);
        Spanned notice = (Spanned) text.getText();
        // The prefix "Notice " is 7 characters including its space. So the bold and theme-colored
        // spans end at 7, and the subject's 0xFF444444 span starts there.
        assertEquals("Notice Update", notice.toString());
        assertEquals(1, text.getMaxLines());
        StyleSpan bold = notice.getSpans(0, notice.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(7, notice.getSpanEnd(bold));
        ForegroundColorSpan[] colors = notice.getSpans(0, notice.length(), ForegroundColorSpan.class);
        assertEquals(SdkConfig.getTheme().color, colors[0].getForegroundColor());
        assertEquals(7, notice.getSpanEnd(colors[0]));
        assertEquals(0xFF444444, colors[1].getForegroundColor());
        assertEquals(7, notice.getSpanStart(colors[1]));

        // The flag is read on every bind, so rebinding the same view switches max lines from 1 to
        // 2.
        SdkConfig.setUseTwoLineNotice(true);
        header.bind(activity, article);
        assertEquals(2, text.getMaxLines());

        root.findViewById(R.id.header_notice_close).performClick();
        root.performClick();

        // One 42 in each list. The close button only closes and stores notice_closed_42 in
        // glink_sdk. Only the root click posts ShowArticleEvent.
        assertEquals(List.of(42), closed);
        assertTrue(activity.getSharedPreferences("glink_sdk", Context.MODE_PRIVATE).getBoolean("notice_closed_42", false));
        assertEquals(List.of(42), shown);
    }
}
