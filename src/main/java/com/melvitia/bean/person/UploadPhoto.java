/*
 * Read-only result of a photo upload: file name, message, data and error text, plus an integer
 * success code that defaults to 0 when absent.
 */
package com.melvitia.bean.person;

public class UploadPhoto {

    private String filename;
    private String msg;
    private String data;
    private String err;
    private int    success;

    public String getData() {
        return data;
    }

    public String getErr() {
        return err;
    }

    public String getFilename() {
        return filename;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }
}
