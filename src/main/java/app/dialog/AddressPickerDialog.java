/*
 * Picker that walks province, city and area names taken from a JSON asset. The constructor shows
 * the dialog, parses the asset into addresses and the province names, then displays the requested
 * level. Each OK press reports the level and the chosen text through the IntMessageCallback. It
 * also remembers the chosen province or city, which later city and area loads filter on. The
 * caller reopens the same instance through reshow with the next level.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.callback.IntMessageCallback;
import app.util.ScreenUtil;

import com.google.gson.Gson;
import com.melvitia.App;
import com.melvitia.R;
import com.melvitia.bean.goods.ServeGoodsAddress;
import com.melvitia.view.PickerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：地址选择控件
 */
public class AddressPickerDialog implements View.OnClickListener {
    private Dialog dialog;
    private PickerView pickerView;
    private IntMessageCallback listener;

    /**
     * Parsed asset entries; each has a name and cities, and each city has a name and area names.
     */
    private List<ServeGoodsAddress> addresses;
    private List<String> provinces;
    private List<String> cities;
    private List<String> areas;

    /**
     * Set only by OK presses at the province and city levels, and only while a listener is
     * present; they pick which sublists loadCities and loadAreas show.
     */
    private String selectedProvince;
    private String selectedCity;

    /**
     * Level currently on screen; starting at NONE means the first switchLevel to any of the three
     * levels always loads.
     */
    private int currentLevel = PickerLevel.NONE;


    public AddressPickerDialog(Activity activity, IntMessageCallback callback, int level) {
        this.listener = callback;
        dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        // Only the width is forced to the screen width; the height stays as the theme and layout
        // give it.
        dialog.getWindow().setAttributes(attr);

        dialog.setContentView(R.layout.dialog_serve_goods__picker);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);//设置窗口弹出动画

        bindViews();
        loadAddressData();
        // Data must be loaded first, because every loader reads provinces or addresses.
        switchLevel(level);
    }

    /**
     * Loads the list for the level and then records it. Each loader returns early when its level
     * is already current, so reshowing the same level keeps the picker's data. Any other value
     * loads nothing but still becomes currentLevel.
     */
    private void switchLevel(int level) {
        switch (level) {
            case PickerLevel.PROVINCE:
                loadProvinces();
                break;
            case PickerLevel.CITY:
                loadCities();
                break;
            case PickerLevel.AREA:
                loadAreas();
                break;
        }
        this.currentLevel = level;
    }

    private void loadAddressData() {
        Gson gson = new Gson();
        Type type = new AddressListType(this).getType();
        InputStream inputStream;
        try {
            // An IOException is logged and rethrown as a VerifyError, so a missing or unreadable
            // asset ends construction with that error.
            inputStream = App.getInstance().getAssets().open("address");
            addresses = gson.fromJson(new InputStreamReader(inputStream), type);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new VerifyError("loadData error oadData error oadData error");
        }

        // When the asset parses to null, provinces stays null.
        if (addresses == null) return;
        provinces = new ArrayList<>();
        for (int i = 0, size = addresses.size(); i < size; i++) {
            provinces.add(addresses.get(i).getName());
        }
    }


    private void bindViews() {
        dialog.findViewById(R.id.tv_close).setOnClickListener(this);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(this);
        pickerView = (PickerView) dialog.findViewById(R.id.picker1);

    }

    private void loadProvinces() {
        if (currentLevel == PickerLevel.PROVINCE) return;
        pickerView.setData(provinces);
    }

    /**
     * Finds the entry named selectedProvince and lists its city names. With no match, as when no
     * province has been chosen yet, the picker gets an empty list. The same list object is cleared
     * and reused on each call.
     */
    private void loadCities() {
        if (currentLevel == PickerLevel.CITY) return;
        if (cities == null) cities = new ArrayList<>();
        cities.clear();

        List<ServeGoodsAddress.CityEntity> entities = null;
        for (int i = 0, size = addresses.size(); i < size; i++) {
            if (addresses.get(i).getName().equals(selectedProvince)) {
                entities = addresses.get(i).getCity();
                break;
            }
        }

        if (entities != null) {
            for (int i = 0, size = entities.size(); i < size; i++) {
                cities.add(entities.get(i).getName());
            }
        }
        pickerView.setData(cities);
    }

    /**
     * Does the same province lookup, then adds the area names of the city named selectedCity. A
     * missing province or city leaves the list empty.
     */
    private void loadAreas() {
        if (currentLevel == PickerLevel.AREA) return;
        if (areas == null) areas = new ArrayList<>();
        areas.clear();

        List<ServeGoodsAddress.CityEntity> entities = null;

        for (int i = 0, size = addresses.size(); i < size; i++) {
            if (addresses.get(i).getName().equals(selectedProvince)) {
                entities = addresses.get(i).getCity();
                break;
            }
        }

        if (entities != null) {
            for (int i = 0, size = entities.size(); i < size; i++) {
                if (entities.get(i).getName().equals(selectedCity)) {
                    areas.addAll(entities.get(i).getArea());
                    break;
                }
            }
        }
        pickerView.setData(areas);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Acts only on a hidden dialog: it swaps the callback, shows the dialog and switches level. A
     * call while the dialog is showing is ignored.
     */
    public void reshow(IntMessageCallback callback, int level) {
        if (dialog != null && !dialog.isShowing()) {
            this.listener = callback;
            dialog.show();
            switchLevel(level);
        }
    }


    /**
     * Values passed to switchLevel; the current one is echoed as the first argument of
     * onIntMessage.
     */
    public interface PickerLevel {
        int PROVINCE = 0;
        int CITY = 1;
        int AREA = 2;

        int NONE = -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is dismissed first; the picker's current value is then read and
                // reported with the level, for example (PROVINCE, the chosen name).
                dismiss();
                if (listener != null) {
                    String selectedValue = pickerView.getCurrentData();
                    listener.onIntMessage(currentLevel, selectedValue);

                    // Storing the value lets a later reshow at CITY or AREA filter by it; an AREA
                    // choice is reported but not kept.
                    if (currentLevel == PickerLevel.PROVINCE)
                        selectedProvince = selectedValue;
                    else if (currentLevel == PickerLevel.CITY)
                        selectedCity = selectedValue;
                }
                break;
        }
    }
}
