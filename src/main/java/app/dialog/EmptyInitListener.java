/*
 * Initialization listener handed to the recognizer dialog; it ignores the result code.
 */
package app.dialog;

import com.iflytek.cloud.InitListener;

/**
 * 说明：空白初始化监听器
 */
final class EmptyInitListener implements InitListener {

    @Override
    public void onInit(int code) {
    }
}
