/*
 * Fixes getItem to null and getItemId to 0, so subclasses only need to supply getCount and
 * getView.
 */
package app.adapter;

import android.widget.BaseAdapter;

/**
 * getItem 和 getItemId 提供默认实现的 Adapter 基类
 */
public abstract class BaseListAdapter extends BaseAdapter {



    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
