/*
 * Generic wrapper that pairs a payload of type T with integer success and total values.
 */
package com.melvitia.bean.base;

public class CommonBean<T> {

    private T data;
    private int success;
    private int total;


    public T getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

}
