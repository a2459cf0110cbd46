package com.melvitia.bean;

/**
 * Answer of the phone check: data "0" when the number is not registered yet.
 */
public class PhoneExist {

    /**
     * A string, so compare it with "0" as text, not as a number.
     */
    private String data;

    public String getData() {
        return data;
    }
}
