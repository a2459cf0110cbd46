/*
 * Carries one brand attribute row as five strings and is Parcelable, so it can be passed between
 * Android components. The parcel constructor and writeToParcel must handle the fields in the same
 * order. The natural ordering compares only the factory field.
 */
package com.melvitia.bean.car;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandAttr implements Parcelable, Comparable<BrandAttr> {

    private String chexi;
    private String code;
    private String factory;
    private String luntai;
    private String name;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would put values into the wrong fields.
     */
    protected BrandAttr(Parcel in) {
        chexi = in.readString();
        code = in.readString();
        factory = in.readString();
        luntai = in.readString();
        name = in.readString();
    }

    public static final Creator<BrandAttr> CREATOR = new Creator<BrandAttr>() {
        @Override
        public BrandAttr createFromParcel(Parcel in) {
            return new BrandAttr(in);
        }

        @Override
        public BrandAttr[] newArray(int size) {
            return new BrandAttr[size];
        }
    };

    public String getChexi() {
        return chexi;
    }

    public String getCode() {
        return code;
    }

    public String getFactory() {
        return factory;
    }

    public String getLuntai() {
        return luntai;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chexi);
        dest.writeString(code);
        dest.writeString(factory);
        dest.writeString(luntai);
        dest.writeString(name);
    }

    /**
     * Orders by factory alone, so two entries with the same factory compare equal. A null factory
     * on either side throws NullPointerException.
     */
    @Override
    public int compareTo(BrandAttr another) {
        return getFactory().compareTo(another.getFactory());
    }
}
