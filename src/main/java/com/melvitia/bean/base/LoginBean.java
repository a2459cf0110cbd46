/*
 * Holds a text message and an integer success code.
 */
package com.melvitia.bean.base;

public class LoginBean {
    private String msg;
    private int success;

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

}
