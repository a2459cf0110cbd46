/*
 * Holds a message and a success value; here success is a String, not an int as in LoginBean.
 */
package com.melvitia.bean.base;

public class ModifyNickResult {

    private String msg;
    private String success;

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }
}
