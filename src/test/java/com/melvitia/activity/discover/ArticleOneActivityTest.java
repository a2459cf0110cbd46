/*
 * Drives the article browser end to end under Robolectric: a category list leads to an article
 * list, and its rows open a web page. The first test checks the three categories and that tapping
 * the first one carries its name over as the article screen's title. It then checks that tapping
 * the first article starts the web view with an article URL. The second test stops the server
 * before launch and expects the category screen to send the user to login.
 */
package com.melvitia.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.activity.person.LoginActivity;

import org.junit.Test;

public class ArticleOneActivityTest extends ShopTestBase {

    @Test
    public void categoryThenArticleThenItsPage() {
        ArticleOneActivity categories = start(ArticleOneActivity.class);
        ListView list = categories.findViewById(R.id.lv_post);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("用车常识", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);

        ArticleTwoActivity articles = next(categories, ArticleTwoActivity.class);
        assertEquals("用车常识", articles.getTitleView().getText().toString());
        list = articles.findViewById(R.id.lv_post);
        assertEquals("仪表盘故障灯怎么看", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);

        Intent page = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("key_web_view_url").contains("/page/article/"));
    }

    @Test
    public void noAnswerLeadsToLogin() {
        // Stopping the server before start means the very first category request gets no answer.
        server.stop();
        ArticleOneActivity categories = start(ArticleOneActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }
}
