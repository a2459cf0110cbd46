/*
 * A full-width dialog that shows one picker column at a time and reports the confirmed label with
 * its column number. The remembered year and month feed the day column, so picking year, then
 * month, then day gives the right number of days. reshow reuses the same dialog for the next
 * column and callback.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.callback.IntMessageCallback;
import app.util.ScreenUtil;

import com.melvitia.R;
import com.melvitia.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 说明：预约时间选择控件，每次选一列：0 年、1 月、2 日、3 时、4 分。
 * 选中的文字带单位(如"2024年"、"05分")，确定后以 onIntMessage(列, 文字) 返回。
 */
public class DatePickerDialog implements View.OnClickListener {
    private Dialog dialog;
    private PickerView pickerView;
    private IntMessageCallback listener;
    private int currentColumn;

    /** 已选的年、月，决定"日"一列有几天 */
    private int selectedYear;
    private int selectedMonth;

    public DatePickerDialog(Activity activity, IntMessageCallback callback, int column) {
        this.listener = callback;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to store 1 to 12.
        selectedMonth = today.get(Calendar.MONTH) + 1;

        dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        dialog.getWindow().setAttributes(attr);

        dialog.setContentView(R.layout.dialog_serve_goods__picker);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);//设置窗口弹出动画

        dialog.findViewById(R.id.tv_close).setOnClickListener(this);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(this);
        pickerView = (PickerView) dialog.findViewById(R.id.picker1);
        switchColumn(column);
    }

    private void switchColumn(int column) {
        currentColumn = column;
        List<String> items = new ArrayList<>();
        switch (column) {
            case 0: // 今年和明年
                // The range starts at selectedYear, which begins as this year and then follows the
                // last confirmed year.
                addItems(items, selectedYear, selectedYear + 1, "年");
                break;
            case 1:
                addItems(items, 1, 12, "月");
                break;
            case 2:
                Calendar month = Calendar.getInstance();
                // The month is stored as 1 to 12, so 1 is taken off for Calendar; e.g. year 2024
                // and month 2 give a 29-day list.
                month.set(selectedYear, selectedMonth - 1, 1);
                addItems(items, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日");
                break;
            case 3:
                addItems(items, 0, 23, "点");
                break;
            case 4:
                addItems(items, 0, 59, "分");
                break;
        }
        // A column outside 0 to 4 hands the picker an empty list.
        pickerView.setData(items);
    }

    private void addItems(List<String> items, int from, int to, String unit) {
        for (int i = from; i <= to; i++) {
            // Pads to two digits, so 5 becomes "05分", while four-digit years stay as they are, as
            // in "2024年".
            items.add(String.format("%02d%s", i, unit));
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void reshow(IntMessageCallback callback, int column) {
        // Does nothing while the dialog is still showing; otherwise it swaps in the new callback
        // and column.
        if (dialog != null && !dialog.isShowing()) {
            this.listener = callback;
            dialog.show();
            switchColumn(column);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                // Read after dismiss; the picker keeps its data, so this is still the value that
                // was on screen.
                String selectedValue = pickerView.getCurrentData();
                // 记下年、月，供"日"一列计算天数
                if (currentColumn == 0) {
                    // Drops the one-character unit, so "2025年" stores 2025.
                    selectedYear = Integer.parseInt(selectedValue.substring(0, selectedValue.length() - 1));
                } else if (currentColumn == 1) {
                    selectedMonth = Integer.parseInt(selectedValue.substring(0, selectedValue.length() - 1));
                }
                if (listener != null) {
                    listener.onIntMessage(currentColumn, selectedValue);
                }
                break;
        }
    }
}
