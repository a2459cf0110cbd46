/*
 * Holds done and msg as Strings; done is text, not a boolean, so callers compare its value.
 */
package com.melvitia.bean.goods;

public class GoodsCollectResult {
    private String done;

    private String msg;

    public String getDone() {
        return done;
    }

    public String getMsg() {
        return msg;
    }
}
