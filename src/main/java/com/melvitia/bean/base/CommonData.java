package com.melvitia.bean.base;

import java.util.List;

/**
 * List answer: data is a list of T; success is 1 when the request succeeded.
 */
public class CommonData<T> {

    private List<T> data;
    /**
     * Compare with 1; a missing field reads as 0 and so as failure.
     */
    private int success;

    public List<T> getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

}
