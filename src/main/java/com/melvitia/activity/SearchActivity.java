/*
 * Lets the user pick a search word by typing it or tapping a hot-word or history tag, then opens
 * SearchResultActivity with that word and closes itself. Typed words are recorded in the LitePal
 * SearchHistory table. onCreate shows up to ten stored histories as tags, deletes the rest, and
 * requests hot words through HotSearchCallback. onClick tells word tags apart from buttons by
 * whether the view has a tag object.
 */
package com.melvitia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.SearchHistory;
import com.melvitia.view.WordWrapView;

import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchActivity extends Activity implements
    View.OnClickListener {

  WordWrapView hotWordsView;
  private WordWrapView historyView;
  private TextView selectedView;
  private EditText searchInput;
  /**
   * Snapshot loaded once in loadHistory; findHistory searches only this list.
   */
  private List<SearchHistory> histories;
  String[] words;

  @Override
  public void onClick(View v) {

    // 点击热词或历史标签
    if (v.getTag() != null && (v instanceof TextView) && v != searchInput) {
      int childCount = hotWordsView.getChildCount();
      for (int i = 0; i < childCount; i++) {
        hotWordsView.getChildAt(i).setBackgroundResource(R.drawable.shape_search_item_bg);
      }

      int historyCount = historyView.getChildCount();
      for (int i = 0; i < historyCount; i++) {
        historyView.getChildAt(i).setBackgroundResource(R.drawable.shape_search_item_bg);
      }

      selectedView = (TextView) v;
      selectedView.setBackgroundResource(R.drawable.shape_search_item_press_bg);
      searchInput.setText(selectedView.getText().toString());
      search(selectedView.getText().toString());
      return;
    }

    switch (v.getId()) {
    case R.id.iv_back:
      finish();
      break;

    case R.id.tv_search:
      String word = searchInput.getText().toString();
      if (TextUtils.isEmpty(word)) {
        ToastUtil.showToast("请输入搜索关键字或者分类");
        return;
      }
      // A word already in the snapshot gets a new time rather than a second row; times are epoch
      // milliseconds stored as strings.
      SearchHistory history = findHistory(word);
      if (history == null) {
        history = new SearchHistory();
        history.setSearchWord(word);
        history.setSearchTime(String.valueOf(new Date().getTime()));
        history.saveFast();
      } else {
        history.setSearchTime(String.valueOf(new Date().getTime()));
        history.saveFast();
      }
      search(word);
      break;
    }
  }

  private void search(String word) {
    if (TextUtils.isEmpty(word)) {
      return;
    }
    Intent intent = new Intent(this, SearchResultActivity.class);
    intent.putExtra(SearchResultActivity.KEY_KEYWORD, word);
    startActivity(intent);
    // Finishing here means going back from the results does not return to this screen.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search);

    initView();
    // 加载搜索历史
    loadHistory();
  }

  private void loadHistory() {
    histories = DataSupport.findAll(SearchHistory.class);

    if (histories != null && histories.size() > 0) {
      // Rows are sorted by SearchHistory's own ordering, and rows after the tenth are deleted from
      // the database. With 13 rows, indexes 0 to 9 become tags and 10 to 12 are removed.
      Collections.sort(histories);
      int size = histories.size();
      for (int i = 0; i < size; i++) {
        // 最多显示10个
        if (i < 10) {
          TextView tag = new TextView(this);
          tag.setText(histories.get(i).getSearchWord());
          // This tag value is what marks the view as a word tag in onClick.
          tag.setTag(String.valueOf(i));
          tag.setOnClickListener(this);
          historyView.addView(tag);
        } else {
          histories.get(i).delete();
        }
      }
    }
    ProgressDialogUtil.show(this);
    // 热门关键词
    HttpClient.request("https://www.shop.example/shop/index.php?act=search&op=get_hot_search", new HotSearchCallback(this));
  }

  private void initView() {
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.tv_search).setOnClickListener(this);
    hotWordsView = (WordWrapView) findViewById(R.id.view_wordwrap);
    historyView = (WordWrapView) findViewById(R.id.view_history);
    searchInput = (EditText) findViewById(R.id.et_search);
  }

  private SearchHistory findHistory(String word) {
    if (histories == null) {
      return null;
    }
    if (histories != null) {
      int size = histories.size();
      for (int i = 0; i < size; i++) {
        SearchHistory history = histories.get(i);
        // Exact, case-sensitive match; the first hit in list order wins.
        if (history.getSearchWord().equals(word)) {
          return history;
        }
      }
    }

    return null;
  }
}
