/*
 * Handles a tap on a row of SelectQuanActivity's list. It turns the matching entry of quanList
 * into JSON with Gson, returns it as a RESULT_OK result under "key_select_quan", and closes the
 * activity.
 */
package com.melvitia.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

class SelectQuanClickListener implements AdapterView.OnItemClickListener {

    final SelectQuanActivity activity;

    SelectQuanClickListener(SelectQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes quanList directly, so the list's rows must stay in the same order as
        // quanList.
        intent.putExtra("key_select_quan", new Gson().toJson(activity.quanList.get(position)));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
