package com.melvitia;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;

import memory.MemoryCache;

import imageloader.ImageLoader;
import imageloader.LoaderConfiguration;

import assist.ProcessingOrder;

import naming.FileNameGenerator;

import org.litepal.LitePalApplication;

/**
 * 基础Application
 */
public class App extends LitePalApplication {

    private static App instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePalApplication.initialize(this);
        this.instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        initImageLoader(getApplicationContext());
        SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");
        SDKInitializer.initialize(this);
    }

    public static void initImageLoader(Context context) {

        LoaderConfiguration config = new LoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheMultipleSizes()
                .fileNameGenerator(new FileNameGenerator())
                .processingOrder(ProcessingOrder.LIFO)
                .memoryCache(new MemoryCache())
                .build();
        ImageLoader.getInstance().init(config);
    }

    private final class CrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Process.killProcess(Process.myPid());
        }

    }
}
