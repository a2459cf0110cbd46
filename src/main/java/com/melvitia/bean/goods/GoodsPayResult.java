/*
 * Wraps a payment result made of msg, state and a PayData that carries order_id.
 */
package com.melvitia.bean.goods;

public class GoodsPayResult {

    private PayData data;

    private String msg;

    private String state;

    public PayData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    /**
     * Not static, so each PayData keeps a reference to an enclosing GoodsPayResult and can only be
     * created through one.
     */
    public class PayData {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
