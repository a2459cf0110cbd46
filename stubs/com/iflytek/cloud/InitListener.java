package com.iflytek.cloud;

/**
 * Stands in for iflytek's InitListener: told the recogniser's set-up code, 0 when it is ready.
 */
public interface InitListener {

    void onInit(int code);
}
