/*
 * Stands in for iflytek's InitListener: told the recogniser's set-up code, 0 when it is ready.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
