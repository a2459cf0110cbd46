/*
 * Sets up process-wide state when the application starts: LitePal, a static reference to itself, a
 * handler for uncaught exceptions, the Universal Image Loader singleton, and the speech and map
 * SDKs. getInstance returns null until onCreate has stored the instance.
 */
package com.melvitia;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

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
        instance = this;
        // Replaces the default handler for every thread, so any uncaught exception ends the
        // process at once instead of reaching the system's own handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        initImageLoader(getApplicationContext());
        SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");
        SDKInitializer.initialize(this);
    }

    public static void initImageLoader(Context context) {

        // Priority 3 is below Thread.NORM_PRIORITY (5). LIFO serves the newest requests first.
        // Only one decoded size per image is kept in memory, and the weak cache lets the garbage
        // collector reclaim bitmaps.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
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
