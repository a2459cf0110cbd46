/*
 * Holds one service item as five strings and is Parcelable. CarServeDetail extends it, so these
 * constructors also serve that subclass. The fields have no setters, so an instance made with the
 * no-arg constructor keeps them null.
 */
package com.melvitia.bean.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CareServeItem implements Parcelable {

    private String cate_id;
    private String desc;
    private String licheng;
    private String name;
    private String nian;

    public CareServeItem() {
    }


    /**
     * Protected so that subclasses can reuse it; reads the fields in the same order that
     * writeToParcel writes them.
     */
    protected CareServeItem(Parcel in) {
        cate_id = in.readString();
        desc = in.readString();
        licheng = in.readString();
        name = in.readString();
        nian = in.readString();
    }

    public static final Creator<CareServeItem> CREATOR = new Creator<CareServeItem>() {
        @Override
        public CareServeItem createFromParcel(Parcel in) {
            return new CareServeItem(in);
        }

        @Override
        public CareServeItem[] newArray(int size) {
            return new CareServeItem[size];
        }
    };

    public String getCate_id() {
        return cate_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getLicheng() {
        return licheng;
    }

    public String getName() {
        return name;
    }

    public String getNian() {
        return nian;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A subclass that adds fields must override both this method and the parcel constructor to
     * include them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cate_id);
        dest.writeString(desc);
        dest.writeString(licheng);
        dest.writeString(name);
        dest.writeString(nian);
    }
}
