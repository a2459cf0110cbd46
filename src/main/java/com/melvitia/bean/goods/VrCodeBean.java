/*
 * Holds one vr_code String and its int vr_state, which reads 0 if never set.
 */
package com.melvitia.bean.goods;

public class VrCodeBean {
    private String vr_code;

    private int vr_state;


    public String getVr_code() {
        return vr_code;
    }

    public int getVr_state() {
        return vr_state;
    }
}
