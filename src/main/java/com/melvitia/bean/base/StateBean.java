package com.melvitia.bean.base;

/**
 * Answer with one data object; state is 1 when the request succeeded, msg tells why otherwise.
 */
public class StateBean<T> {

    private T data;
    private String msg;
    /**
     * A missing state reads as 0, so such an answer counts as failed.
     */
    private int state;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

}
