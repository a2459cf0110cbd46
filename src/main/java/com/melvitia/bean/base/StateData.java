/*
 * Generic wrapper that pairs a list of T with integer state and total values, instead of
 * CommonBean's single payload.
 */
package com.melvitia.bean.base;

import java.util.List;

public class StateData<T> {

    private List<T> data;
    private int state;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public int getTotal() {
        return total;
    }

}
