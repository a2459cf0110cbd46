/*
 * Shows a car-care screen. On creation it binds its views, picks a default car from the local
 * LitePal store and requests the weather. When a car exists, it also posts a violation query for
 * that car. The weather and violation results arrive through two callbacks, which either write to
 * the package-visible text views or just log. Tapping the nearby-station row opens the gas station
 * map, and the other row only shows a toast.
 */
package com.melvitia.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.CarInfo;

import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class ShakeOneShakeActivity extends Activity implements View.OnClickListener {

    private CarInfo defaultCar;
    /**
     * Package-visible so the weather callback can set its text.
     */
    TextView weatherText;
    TextView washTipText;
    private TextView plateText;

    private void bindViews() {
        weatherText = (TextView) findViewById(R.id.tv_weather_num);
        washTipText = (TextView) findViewById(R.id.tv_wash_car_tip);
        plateText = (TextView) findViewById(R.id.tv_car_plate);

        findViewById(R.id.ll_nearby_station).setOnClickListener(this);
        findViewById(R.id.rl_tie).setOnClickListener(this);
    }

    /**
     * The progress dialog shown here is dismissed by the result callback; with no car, nothing is
     * sent and no dialog appears.
     */
    private void queryViolations(CarInfo carInfo) {
        if (carInfo != null) {
            ProgressDialogUtil.show(this);
            Map<String,String> params = new HashMap<>();
            params.put("carno", carInfo.getNum());
            params.put("engineno", carInfo.getFadongji());
            params.put("classno", carInfo.getChejia());
            HttpClient.post("https://www.carshop.example/shop/index.php?act=index&op=weizhang", params, new ShakeResultCallback(this));
        }
    }

    private void loadData() {
        defaultCar = findDefaultCar();
        loadWeather();
        queryViolations(defaultCar);
    }

    // Returns the car marked as default, otherwise the first saved car.
    private CarInfo findDefaultCar() {
        // With no saved cars, a toast is shown and null is returned, which turns the violation
        // query into a no-op.
        List<CarInfo> cars = DataSupport.findAll(CarInfo.class);
        if (cars != null && cars.size() > 0)
        {
            int size = cars.size();
            for (int i = 0; i < size; i++) {
                CarInfo carInfo = cars.get(i);
                // The first car whose moren flag is 1 wins, even if later cars are also flagged.
                if (carInfo.getMoren() == 1) {
                    return carInfo;
                }
            }

            return cars.get(0);
        }

        ToastUtil.showToast("你还没有添加过爱车");
        return null;
    }

    private void loadWeather() {
        HttpClient.get("https://car.carportal.example/shop/api/weather/api.php", new ShakeWeatherCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tie:
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.ll_nearby_station:
                startActivity(new Intent(this, NearbyGasStationActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_one_shake);
        bindViews();
        loadData();
    }
}
