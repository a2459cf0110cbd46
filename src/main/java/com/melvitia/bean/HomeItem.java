package com.melvitia.bean;

/**
 * An entry of the home page config. type: 1 category list (data = category id), 2 web page
 * (data = URL), 3 all categories, 4 toast of data, 5 service list (data = category id).
 */
public class HomeItem {

    /**
     * A string for every type: a category id, a URL, or the text of a toast.
     */
    private String data;
    private String desc;
    private String icon;
    private String name;
    /**
     * Only values 1 to 5 are described, and the meaning of data depends on this value.
     */
    private int type;

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
