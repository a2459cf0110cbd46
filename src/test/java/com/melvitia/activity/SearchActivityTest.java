/*
 * Checks the search screen. It shows the hot words and the ten newest searches, and keeps only
 * those ten in the database. A typed word, a hot tag or a history tag opens the results for that
 * word, and a typed search is saved first in the history. An empty word only toasts. A tag layout
 * test checks that the last tag of a wrapped row fits in the measured height.
 */
package com.melvitia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.db.SearchHistory;
import com.melvitia.view.WordWrapView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityTest extends ShopTestBase {

    @Test
    public void hotWordsAndTheTenNewestSearchesShowAndAWordOrTagOpensItsResults() {
        // Twelve searches with rising times: w11 is newest, and w0 and w1 fall outside the ten
        // shown and are removed from the table.
        for (int i = 0; i < 12; i++) {
            SearchHistory history = new SearchHistory();
            history.setSearchWord("w" + i);
            history.setSearchTime(String.valueOf(1700000000000L + i));
            history.saveFast();
        }
        SearchActivity search = start(SearchActivity.class);
        assertEquals("[洗车, 机油, 轮胎, 米其林, 保养, 镀晶]", texts(search.findViewById(R.id.view_wordwrap)).toString());
        assertEquals("[w11, w10, w9, w8, w7, w6, w5, w4, w3, w2]", texts(search.findViewById(R.id.view_history)).toString());
        assertEquals(10, DataSupport.findAll(SearchHistory.class).size());

        ((EditText) search.findViewById(R.id.et_search)).setText("米其林");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("米其林", results(search));
        assertTrue(search.isFinishing());

        search = start(SearchActivity.class);
        // The new search comes first, ahead of w11.
        assertEquals("米其林", texts(search.findViewById(R.id.view_history)).get(0));
        ((ViewGroup) search.findViewById(R.id.view_wordwrap)).getChildAt(2).performClick();
        assertEquals("轮胎", results(search));
        ((ViewGroup) search.findViewById(R.id.view_history)).getChildAt(3).performClick();
        assertEquals("w9", results(search));
    }

    @Test
    public void aNearlyFullSecondRowOfTagsIsMeasuredWhole() {
        WordWrapView tags = new WordWrapView(start(SearchActivity.class));
        for (int dp : new int[]{200, 200, 185}) {
            View tag = new View(tags.getContext());
            tag.setMinimumWidth(ScreenUtil.dpToPx(dp));
            tag.setMinimumHeight(ScreenUtil.dpToPx(30));
            tags.addView(tag);
        }
        // Exactly 420 dp wide; a height spec of 0 is UNSPECIFIED, so the view picks its own
        // height. The three tags of 200, 200 and 185 dp cannot share one row.
        tags.measure(MeasureSpec.makeMeasureSpec(ScreenUtil.dpToPx(420), MeasureSpec.EXACTLY), 0);
        tags.layout(0, 0, tags.getMeasuredWidth(), tags.getMeasuredHeight());
        assertTrue(tags.getChildAt(2).getBottom() <= tags.getMeasuredHeight());
    }

    /**
     * Expects every child to be a TextView.
     */
    private static List<String> texts(ViewGroup tags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Takes the next started intent, checks it targets the results screen and gives back its
     * keyword.
     */
    private static String results(SearchActivity search) {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(SearchResultActivity.KEY_KEYWORD);
    }

    @Test
    public void anEmptyWordOnlyAsksForOne() {
        SearchActivity search = start(SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键字或者分类", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Nothing is written to the history for an empty word.
        assertTrue(DataSupport.findAll(SearchHistory.class).isEmpty());
    }
}
