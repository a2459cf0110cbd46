/*
 * A name and require String pair, made Parcelable so ServeGoods can carry lists of it through a
 * Parcel. writeToParcel writes name then require, and the Parcel constructor reads them in that
 * same order.
 */
package com.melvitia.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAttr implements Parcelable {

    public static final Creator<GoodsAttr> CREATOR = new Creator<GoodsAttr>() {
        @Override
        public GoodsAttr createFromParcel(Parcel source) {
            return new GoodsAttr(source);
        }

        @Override
        public GoodsAttr[] newArray(int size) {
            return new GoodsAttr[size];
        }
    };
    private String name;

    private String require;

    /**
     * Leaves both fields null. With no setters, such an instance stays empty unless filled from
     * outside.
     */
    public GoodsAttr() {
    }

    protected GoodsAttr(Parcel in) {
        name = in.readString();
        require = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getRequire() {
        return require;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(require);
    }
}
