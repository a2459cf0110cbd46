package com.melvitia.bean.person;

/**
 * A line of the balance log: amount, description and time (Unix seconds).
 */
public class WalletItem {

    /**
     * Unix seconds as a string; multiply by 1000 before building a java.util.Date.
     */
    private String lg_add_time;
    private String lg_av_amount;
    private String lg_desc;

    public String getLg_add_time() {
        return lg_add_time;
    }

    public String getLg_av_amount() {
        return lg_av_amount;
    }

    public String getLg_desc() {
        return lg_desc;
    }
}
