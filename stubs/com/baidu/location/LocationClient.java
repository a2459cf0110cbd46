/*
 * Stands in for Baidu's LocationClient, the device's position. Once started it reports the
 * position of com/baidu/places.json to its listeners on the main thread, then again every scan
 * span (1000 ms or more) until stopped.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.StandInData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, unlike Baidu's client, which binds its location service with
     * it.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(this);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        BDLocation location = new BDLocation(StandInData.get().position, option.needAddress);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(this, option.scanSpan);
        } else {
            started = false;
        }
    }
}
