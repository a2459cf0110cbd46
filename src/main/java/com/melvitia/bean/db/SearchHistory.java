/*
 * Stores a search word and its time as strings persisted through LitePal, with an ordering based
 * on the time text.
 */
package com.melvitia.bean.db;

import org.litepal.crud.DataSupport;

public class SearchHistory extends DataSupport implements Comparable<SearchHistory>{
    private String searchWord;
    private String searchTime;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    // newest first
    @Override
    public int compareTo(SearchHistory another) {
        // The operands are swapped to reverse the order. Times compare as text, so "9:00" sorts
        // after "10:00".
        return another.getSearchTime().compareTo(searchTime);
    }
}
