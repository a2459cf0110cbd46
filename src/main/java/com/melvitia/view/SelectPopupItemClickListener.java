package com.melvitia.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvitia.R;

class SelectPopupItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPopup popup;

    SelectPopupItemClickListener(SelectPopup selectPopup) {
        this.popup = selectPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The old row is reset before the tapped one is highlighted, so tapping the selected row
        // again leaves it highlighted.
        // Rows are children by their place on screen; a row scrolled out of sight has no child.
        View selectedRow = popup.listView.getChildAt(popup.selectedIndex - popup.listView.getFirstVisiblePosition());
        if (selectedRow != null) {
            selectedRow.setBackgroundColor(Color.parseColor("#ffffff"));
            popup.selectedText = (TextView) selectedRow.findViewById(R.id.tv_item);
            popup.selectedText.setTextColor(Color.parseColor("#585858"));
        }

        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        popup.selectedText = (TextView) view.findViewById(R.id.tv_item);
        popup.selectedText.setTextColor(Color.parseColor("#ff9a08"));


        // The index is stored before the popup closes, and the listener receives the same
        // position.
        popup.selectedIndex = position;
        popup.popupWindow.dismiss();
        if (popup.listener != null) {
            popup.listener.onCount(position);
        }

    }

}
