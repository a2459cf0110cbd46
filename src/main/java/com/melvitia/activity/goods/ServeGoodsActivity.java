/*
 * Shows one service goods item passed in through the intent and lets the user choose how the
 * service is delivered before ordering. showGoods maps up to three goods attributes onto the
 * instance, order and door option views, storing each attribute's require string as the view's
 * tag. showServiceOptions reads that tag to decide which time, region, address and phone inputs
 * appear. Date and region fields open picker dialogs that are created once and driven by the two
 * listener fields. submitOrder checks the inputs the chosen serviceType needs, joins them into one
 * buyer message and opens GoodsPayActivity with a quantity of 1.
 */
package com.melvitia.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitia.R;
import app.callback.IntMessageCallback;
import app.dialog.AddressPickerDialog;
import dialog.DatePickerDialog;
import app.util.ImageUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.GoodsAttr;
import com.melvitia.bean.goods.ServeGoods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 服务商品Activity
 */
public class ServeGoodsActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key under which a Parcelable ServeGoods must be passed; without it,
     * loadGoodsData toasts and finishes.
     */
    public static final String SERVE_GOODS_KEY = "ServeGoods";

    /**
     * Both listeners are built during field initialization, before onCreate runs, and the same
     * instances are passed on every show of the address and date pickers.
     */
    private IntMessageCallback regionListener = new ServeGoodsRegionListener(this);
    private IntMessageCallback dateListener = new ServeGoodsDateListener(this);

    private RelativeLayout titleBar;
    private TextView titleView;
    private LinearLayout priceLayout;
    private TextView newPriceView;
    private TextView oldPriceView;

    private TextView serveTypeView;
    private LinearLayout typeLayout;
    private TextView instanceView;
    private TextView orderView;
    private TextView doorView;

    private ImageView washCarImage;
    private LinearLayout selectLayout;
    private TextView timeTipView;
    private LinearLayout timeLayout;
    private LinearLayout doorLayout;
    private LinearLayout addressLayout;
    private LinearLayout telLayout;

    /**
     * These date views and the region views below are package-visible, unlike the other views, so
     * other classes in this package can reach them.
     */
    TextView yearView;
    TextView monthView;
    TextView dayView;
    TextView hourView;
    TextView minuteView;

    /**
     * Set from the intent in loadGoodsData; submitOrder reads its goods id.
     */
    private ServeGoods serveGoods;
    TextView provinceView;
    TextView cityView;
    TextView areaView;
    private EditText addressEdit;
    private EditText telEdit;

    /**
     * Each picker is created on first use and reused afterwards through reshow with the index of
     * the field to edit.
     */
    private DatePickerDialog datePicker;
    private AddressPickerDialog areaPicker;
    /**
     * Holds one of the ServiceType codes. It starts at 0, which equals INSTANCE_TYPE, and changes
     * when an option is picked or preselected.
     */
    private int serviceType;

    /**
     * Looks up every view used later. It must run before loadGoodsData and bindClickListeners,
     * which dereference these fields.
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        newPriceView = (TextView) findViewById(R.id.tv_new_price);
        oldPriceView = (TextView) findViewById(R.id.tv_old_price);
        // ORing in the strike-through flag keeps the view's other paint flags.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        serveTypeView = (TextView) findViewById(R.id.tv_serve_type);
        typeLayout = (LinearLayout) findViewById(R.id.ll_type);
        instanceView = (TextView) findViewById(R.id.tv_instance);
        orderView = (TextView) findViewById(R.id.tv_order);
        doorView = (TextView) findViewById(R.id.tv_door);

        washCarImage = (ImageView) findViewById(R.id.iv_wash_car);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        timeTipView = (TextView) findViewById(R.id.tv_time_tip);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        doorLayout = (LinearLayout) findViewById(R.id.ll_door);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        telLayout = (LinearLayout) findViewById(R.id.ll_tel);
        addressEdit = (EditText) findViewById(R.id.et_address);
        telEdit = (EditText) findViewById(R.id.et_tel);

        yearView = (TextView) findViewById(R.id.tv_year);
        monthView = (TextView) findViewById(R.id.tv_month);
        dayView = (TextView) findViewById(R.id.tv_day);
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_minute);
        provinceView = (TextView) findViewById(R.id.tv_province);
        cityView = (TextView) findViewById(R.id.tv_city);
        areaView = (TextView) findViewById(R.id.tv_area);
    }

    /**
     * Fills in the title, prices and image, then maps the goods attributes in list order onto the
     * option views: index 0 to instance, 1 to order and 2 to door. Each shown view's tag holds
     * that attribute's require string for showServiceOptions.
     */
    private void showGoods(ServeGoods goods) {
        // All three options and the input area start hidden, so goods with fewer attributes show
        // only the options they have.
        instanceView.setVisibility(View.GONE);
        orderView.setVisibility(View.GONE);
        doorView.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);

        titleView.setText(goods.getGoodsName());
        newPriceView.setText("￥" + goods.getNowPrice());
        oldPriceView.setText("￥" + goods.getOldPrice());
        // The image loads through Universal Image Loader's shared instance, using display options
        // from ImageUtil.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(goods.getGoodsUrl(), washCarImage,
                ImageUtil.getDisplayOptions(10));

        List<GoodsAttr> attrList = goods.getGoodsAttrs();
        // With no attributes the input area stays hidden and serviceType keeps its current value.
        if (attrList == null || attrList.size() < 1) {
            return;
        }

        // Made visible here, though showServiceOptions may hide it again if the first attribute
        // has no require string.
        selectLayout.setVisibility(View.VISIBLE);
        GoodsAttr instanceAttr = attrList.get(0);
        instanceView.setText(instanceAttr.getName());
        instanceView.setTag(instanceAttr.getRequire());
        instanceView.setVisibility(View.VISIBLE);

        if (attrList.size() > 1) {
            GoodsAttr orderAttr = attrList.get(1);
            orderView.setText(orderAttr.getName());
            orderView.setTag(orderAttr.getRequire());
            orderView.setVisibility(View.VISIBLE);
        }

        if (attrList.size() > 2) {
            GoodsAttr doorAttr = attrList.get(2);
            doorView.setText(doorAttr.getName());
            doorView.setTag(doorAttr.getRequire());
            doorView.setVisibility(View.VISIBLE);
        }

        // The first attribute is preselected. Its inputs are shown first, and its text is darkened
        // only after showServiceOptions has greyed all three options, so this order must be kept.
        showServiceOptions(String.valueOf(instanceView.getTag()));
        instanceView.setTextColor(Color.parseColor("#000000"));
        serviceType = ServiceType.INSTANCE_TYPE;
    }

    /**
     * Shows or hides input groups by substring tests on the require string. "time" controls the
     * time tip and date fields, "district" the region row, "address" the address field and "phone"
     * the phone field. For example, "time,phone" shows the time and phone inputs and hides the
     * region and address ones.
     */
    private void showServiceOptions(String servePart) {
        // String.valueOf on a null tag gives the text "null", so that value is treated like an
        // empty one and hides the whole input area. This path returns before the option colours
        // are reset.
        if (TextUtils.isEmpty(servePart) || "null".equals(servePart)) {
            selectLayout.setVisibility(View.GONE);
            return;
        }

        selectLayout.setVisibility(View.VISIBLE);
        if (servePart.contains("time")) {
            timeTipView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeTipView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }

        if (servePart.contains("district")) {
            doorLayout.setVisibility(View.VISIBLE);
        } else {
            doorLayout.setVisibility(View.GONE);
        }

        if (servePart.contains("address")) {
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        if (servePart.contains("phone")) {
            telLayout.setVisibility(View.VISIBLE);
        } else {
            telLayout.setVisibility(View.GONE);
        }

        // All three options are greyed here, and each caller darkens the chosen one afterwards.
        instanceView.setTextColor(Color.parseColor("#f2f2f2"));
        orderView.setTextColor(Color.parseColor("#f2f2f2"));
        doorView.setTextColor(Color.parseColor("#f2f2f2"));
    }

    /**
     * Routes every clickable view to onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        instanceView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        doorView.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        yearView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        hourView.setOnClickListener(this);
        minuteView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
    }

    /**
     * Reads the goods from the intent and shows them, then fills the date fields from the current
     * time.
     */
    private void loadGoodsData() {
        serveGoods = getIntent().getParcelableExtra(SERVE_GOODS_KEY);
        if (serveGoods == null) {
            ToastUtil.showToast("商品属性为空");
            // finish does not stop onCreate, which still calls bindClickListeners after this
            // return.
            finish();
            return;
        }

        showGoods(serveGoods);

        try {
            // The pattern gives six parts split on '-', each keeping its unit suffix, such as 年
            // after the year and 点 after the hour. Parts 0 to 3 fill the year, month, day and hour
            // views; the minute and second parts are not used here.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年-MM月-dd日-HH点-mm分-ss秒");
            Date today = new Date();
            String[] todayArr = formatter.format(today).split("-");
            yearView.setText(todayArr[0]);
            monthView.setText(todayArr[1]);
            dayView.setText(todayArr[2]);
            // The day text is also stored as the day view's tag.
            dayView.setTag(todayArr[2]);
            hourView.setText(todayArr[3]);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the buyer message for the current serviceType as label:value fields joined by '&',
     * after checking the inputs that type requires. It then opens GoodsPayActivity with the goods
     * id, a quantity of 1 and that message. Any failed check toasts and returns without opening
     * it.
     */
    private void submitOrder() {
        StringBuffer attrBuffer = new StringBuffer();
        attrBuffer.append("服务方式:");
        switch (serviceType) {
            // The instant option needs no inputs, so the message is just the service label and the
            // instance option's text.
            case ServiceType.INSTANCE_TYPE:
                attrBuffer.append(instanceView.getText().toString());
                break;
            case ServiceType.ORDER_TYPE:
                // The order option requires only a phone number here. Its time field concatenates
                // the year, month, day, hour and minute view texts with their unit suffixes and no
                // separators.
                String telText = telEdit.getText().toString();
                if (TextUtils.isEmpty(telText)) {
                    ToastUtil.showToast("请输入您的电话");
                    return;
                }
                attrBuffer.append(orderView.getText().toString());
                attrBuffer.append("&");
                attrBuffer.append("预约时间:");
                attrBuffer.append(yearView.getText().toString() + monthView.getText().toString()
                        + dayView.getText().toString() + hourView.getText().toString() + minuteView.getText().toString());
                attrBuffer.append("&");
                attrBuffer.append("电话:");
                attrBuffer.append(telText);
                break;
            case ServiceType.DOOR_TYPE:
                String doorTelText = telEdit.getText().toString();
                if (TextUtils.isEmpty(doorTelText)) {
                    ToastUtil.showToast("请输入您的电话");
                    return;
                }
                String addressText = addressEdit.getText().toString();
                if (TextUtils.isEmpty(addressText)) {
                    ToastUtil.showToast("请输入详细地址");
                    return;
                }
                String province = provinceView.getText().toString();
                String city = cityView.getText().toString();
                String area = areaView.getText().toString();
                // 省, 市 and 区 are the placeholder texts of the unpicked region views, so if any one
                // is still shown, the door address counts as not chosen.
                if ("省".equals(province) || "市".equals(city) || "区".equals(area)) {
                    ToastUtil.showToast("请选择上门地址");
                    return;
                }
                attrBuffer.append(doorView.getText().toString());
                attrBuffer.append("&");
                attrBuffer.append("预约时间:");
                attrBuffer.append(yearView.getText().toString() + monthView.getText().toString()
                        + dayView.getText().toString() + hourView.getText().toString() + minuteView.getText().toString());
                attrBuffer.append("&");
                attrBuffer.append("地区:");
                // Province, city and area are joined with no separator.
                attrBuffer.append(province + city + area);
                attrBuffer.append("&");
                attrBuffer.append("地址:");
                attrBuffer.append(addressText);
                attrBuffer.append("&");
                attrBuffer.append("电话:");
                attrBuffer.append(doorTelText);
                break;
        }

        // key_buyer_msg carries the built message, and the quantity is fixed at 1.
        Intent intent = new Intent(this, GoodsPayActivity.class);
        intent.putExtra("goods_id", serveGoods.getGoodsID());
        intent.putExtra("buy_num", 1);
        intent.putExtra("key_buyer_msg", attrBuffer.toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The three options switch serviceType and the visible inputs. The date fields open the
        // date picker at index 0 to 4 (year to minute), and the region fields open the address
        // picker at index 0 to 2 (province, city, area).
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_instance:
                // Each option click repeats the preselection steps from showGoods: show the inputs
                // from the tag, darken this option, then record its type.
                showServiceOptions(String.valueOf(instanceView.getTag()));
                instanceView.setTextColor(Color.parseColor("#000000"));
                serviceType = ServiceType.INSTANCE_TYPE;
                break;

            case R.id.tv_order:
                showServiceOptions(String.valueOf(orderView.getTag()));
                orderView.setTextColor(Color.parseColor("#000000"));
                serviceType = ServiceType.ORDER_TYPE;
                break;

            case R.id.tv_door:
                showServiceOptions(String.valueOf(doorView.getTag()));
                doorView.setTextColor(Color.parseColor("#000000"));
                serviceType = ServiceType.DOOR_TYPE;
                break;

            case R.id.tv_sure:
                submitOrder();
                break;

            case R.id.tv_year:
                // The first date click creates the dialog. Later clicks reuse it, passing the same
                // listener and the new field index.
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(this, dateListener, 0);
                } else {
                    datePicker.reshow(dateListener, 0);
                }
                break;

            case R.id.tv_month:
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(this, dateListener, 1);
                } else {
                    datePicker.reshow(dateListener, 1);
                }
                break;

            case R.id.tv_day:
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(this, dateListener, 2);
                } else {
                    datePicker.reshow(dateListener, 2);
                }

                break;

            case R.id.tv_hour:
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(this, dateListener, 3);
                } else {
                    datePicker.reshow(dateListener, 3);
                }
                break;

            case R.id.tv_minute:
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(this, dateListener, 4);
                } else {
                    datePicker.reshow(dateListener, 4);
                }
                break;

            case R.id.tv_province:
                if (areaPicker == null) {
                    areaPicker = new AddressPickerDialog(this, regionListener, 0);
                } else {
                    areaPicker.reshow(regionListener, 0);
                }
                break;

            case R.id.tv_city:
                // The city picker opens only after a province is chosen, since 省 is the province
                // view's placeholder text.
                if ("省".equals(provinceView.getText().toString())) {
                    return;
                }

                if (areaPicker == null) {
                    areaPicker = new AddressPickerDialog(this, regionListener, 1);
                } else {
                    areaPicker.reshow(regionListener, 1);
                }
                break;

            case R.id.tv_area:
                // The area needs a chosen city.
                if ("市".equals(cityView.getText().toString())) {
                    return;
                }

                if (areaPicker == null) {
                    areaPicker = new AddressPickerDialog(this, regionListener, 2);
                } else {
                    areaPicker.reshow(regionListener, 2);
                }
                break;

        }
    }

    /**
     * Makes the window fullscreen and as wide as the screen, then initializes the views, loads the
     * goods and binds clicks, in that order. loadGoodsData needs the views that initViews finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_serve_goods);
        // The window width is set after setContentView to the full screen width reported by
        // ScreenUtil.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth();
        getWindow().setAttributes(params);

        initViews();
        loadGoodsData();
        bindClickListeners();
    }

    /**
     * Codes for the three ways of delivering the service, matching attribute positions 0, 1 and 2
     * in showGoods.
     */
    private interface ServiceType {
        int INSTANCE_TYPE = 0;
        int ORDER_TYPE = 1;
        int DOOR_TYPE = 2;
    }

}
