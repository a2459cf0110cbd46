/*
 * Reports a fixed count of six rows and returns null instead of a view for each of them.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 固定返回6个空Item的占位Adapter
 */
public class PlaceholderAdapter extends BaseListAdapter {

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
