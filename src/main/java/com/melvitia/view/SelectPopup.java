/*
 * Shows a string list in a full-width drop-down popup and reports the tapped position to a
 * CountCallback. The constructor inflates the layout, fills the list and configures the window.
 * show stores the callback for that showing. The item listener reads and writes listView,
 * selectedIndex, selectedText, popupWindow and listener directly on this object.
 */
package com.melvitia.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvitia.R;

import app.adapter.SelectPopAdapter;
import app.callback.CountCallback;

public class SelectPopup {
    private String[] items;
    private SelectPopAdapter adapter;
    ListView listView;
    TextView selectedText;
    /**
     * Position of the highlighted row; it is 0 before any tap.
     */
    int selectedIndex = 0;
    PopupWindow popupWindow;
    CountCallback listener;

    public SelectPopup(Context context, String[] items) {
        this.items = items;

        View view = View.inflate(context, R.layout.view_pop_select, null);
        initList(view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    private void initList(View content) {
        listView = (ListView) content.findViewById(R.id.lv_select);
        adapter = new SelectPopAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectPopupItemClickListener(this));
    }

    public void show(View parent, CountCallback listener) {
        // A call made while the popup is showing is ignored and keeps the earlier callback.
        if (popupWindow != null && !popupWindow.isShowing()) {
            this.listener = listener;
            popupWindow.showAsDropDown(parent);
        }
    }

}
