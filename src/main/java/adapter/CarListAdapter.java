/*
 * Shows the user's cars as swipeable rows and handles three row actions: marking one car as
 * checked, setting a car as the default and deleting a car. Each row's CarViewHolder is its own
 * click listener, and the row position travels from getView to onClick as a string tag on the
 * select icon. Default and delete requests are posted through HttpClient while a progress dialog
 * shows. SetDefaultCarCallback and DeleteCarCallback then update the shared cars list and
 * checkedPosition and refresh the list. CarSwipeListener instances share openLayouts, so opening
 * one row closes the others.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.CarInfo;
import com.melvitia.view.SwipeLayout;

import app.adapter.BaseListAdapter;
import http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车库列表适配器
 * 
 */
public class CarListAdapter extends BaseListAdapter {

    /**
     * Package-visible so the callbacks can remove cars and rescan defaults in the same list the
     * rows display.
     */
    List<CarInfo> cars;
    private CarInfo currentCar;
    /**
     * Read only when a CarViewHolder is created, so setEditable must be called before rows are
     * inflated for the select icon to be hidden.
     */
    private boolean editable;
    /**
     * Index of the checked car, or -1 when none; onClick keeps it in step with the car's checked
     * flag, and DeleteCarCallback shifts it on deletion.
     */
    int checkedPosition = -1;
    protected static final String TAG = "TAG";

    /**
     * Swipe rows currently open, kept so CarSwipeListener can close them all when any row starts
     * opening or closing.
     */
    ArrayList<SwipeLayout> openLayouts;

    public CarListAdapter(List<CarInfo> cars) {
        this.cars = cars;
        openLayouts = new ArrayList<SwipeLayout>();
    }

    private void bindSwipeListener(View view) {
        SwipeLayout layout = (SwipeLayout) view;
        layout.setSwipeLayoutListener(new CarSwipeListener(this));
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    class CarViewHolder implements View.OnClickListener {

        private View itemView;
        private LinearLayout defaultLayout, deleteLayout;
        private TextView titleView, textView;
        private ImageView imageView, selectView;

        public CarViewHolder(View v) {
            this.itemView = v;
            defaultLayout = (LinearLayout) v.findViewById(R.id.ll_default);
            deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete);
            imageView = (ImageView) v.findViewById(R.id.iv_image);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            textView = (TextView) v.findViewById(R.id.tv_text);
            selectView = (ImageView) v.findViewById(R.id.iv_select);

            defaultLayout.setOnClickListener(this);
            deleteLayout.setOnClickListener(this);

            // In editable mode the select icon is hidden and gets no listener, so only the default
            // and delete buttons respond.
            if (editable) {
                selectView.setVisibility(View.GONE);
            } else {
                selectView.setOnClickListener(this);
            }
        }

        CarListAdapter getAdapter() {
            return CarListAdapter.this;
        }

        /**
         * 删除车辆
         * 
         * @param position
         */
        private void deleteCar(final int position) {

            // The progress dialog opened here is dismissed in DeleteCarCallback on both outcomes.
            CarInfo car = cars.get(position);
            if (car != null) {
                ProgressDialogUtil.show(this.defaultLayout.getContext());
                Map<String, String> params = new HashMap<String, String>();
                params.put("carid", car.getCarid());
                HttpClient.post("https://www.shop.example/shop/index.php?act=member_car&op=car_del", params,
                        new DeleteCarCallback(this, car));
            }
        }

        /**
         * 设置为默认车型
         * 
         * @param position
         */
        private void setDefaultCar(final int position) {

            CarInfo car = cars.get(position);
            if (car != null) {
                ProgressDialogUtil.show(this.defaultLayout.getContext());
                // Sends every stored field of the car plus a default flag of 1, so the server
                // record is rewritten with this car as default; SetDefaultCarCallback applies the
                // same change locally.
                Map<String, String> params = new HashMap<String, String>();
                params.put("pinpai", car.getPinpai());
                params.put("chexing", car.getChexing());
                params.put("luntai", car.getLuntai());
                params.put("kuanxing", "木有");
                params.put("pailiang", car.getPailiang());
                params.put("nianfen", car.getNianfen());
                params.put("shanglu", car.getShanglu());
                params.put("yuefen", car.getYuefen());
                params.put("fadongji", car.getFadongji());
                params.put("chejia", car.getChejia());
                params.put("licheng", car.getMile());
                params.put("num", car.getNum());
                params.put("moren", "1");

                HttpClient.post("https://www.shop.example/shop/index.php?act=member_car&op=car_AddOrUpdate", params,
                        new SetDefaultCarCallback(this, car));
            }
        }

        @Override
        public void onClick(View v) {

            SwipeLayout viewGroup = (SwipeLayout) this.itemView;
            // The position comes from the tag getView put on the select icon, so it refers to the
            // row's latest binding even after the view was recycled.
            int position = Integer.parseInt(String.valueOf(selectView.getTag()));
            switch (v.getId()) {
            case R.id.ll_default:
                if (cars.get(position).getMoren() == 1) { // 已经是默认车了
                    ToastUtil.showToast("已经是默认的了");
                    break;
                }
                this.setDefaultCar(position);
                break;
            case R.id.ll_delete:
                this.deleteCar(position);
                break;
            case R.id.iv_select:
                // Single selection: with car 2 checked, tapping car 4 checks 4, unchecks 2 and
                // sets checkedPosition to 4; tapping the checked car again does nothing.
                if (checkedPosition != position) {
                    cars.get(position).setChecked(true);
                    if (checkedPosition > -1) {
                        cars.get(checkedPosition).setChecked(false);
                    }
                    checkedPosition = position;
                    notifyDataSetChanged();
                }
                break;
            }
            // Every handled click ends by closing the swipe row, so the row root must be a
            // SwipeLayout.
            viewGroup.close();
        }
    }

    public CarViewHolder getViewHolder(View v) {
        CarViewHolder vh = (CarViewHolder) v.getTag();
        if (vh == null) {
            vh = new CarViewHolder(v);
            v.setTag(vh);
        }
        return vh;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    @Override
    public int getCount() {
        return cars == null ? 0 : cars.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.view_car_change_item, null);
        }
        CarViewHolder vh = this.getViewHolder(convertView);
        currentCar = cars.get(position);
        ImageLoader.getInstance().displayImage(currentCar.getLogo(), vh.imageView, ImageUtil.getDisplayOptions());
        vh.titleView.setText(currentCar.getPinpai() + "-" + currentCar.getChexing());
        vh.textView.setText(currentCar.getPailiang() + " " + currentCar.getShanglu());
        // The default marker is drawn as a right-hand compound drawable on the title; 0 removes it
        // on recycled rows.
        vh.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                currentCar.getMoren() == 1 ? R.drawable.icon_car_default : 0, 0);

        vh.selectView.setImageResource(currentCar.isChecked() ? R.drawable.icon_register_agree
                : R.drawable.icon_register_agree_default);
        // Stored as a string and parsed back with Integer.parseInt in onClick.
        vh.selectView.setTag(String.valueOf(position));

        // A fresh CarSwipeListener is attached on every bind; all instances work on the adapter's
        // shared openLayouts.
        bindSwipeListener(convertView);
        return convertView;
    }
}
