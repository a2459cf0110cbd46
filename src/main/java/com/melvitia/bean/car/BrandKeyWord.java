/*
 * Holds a brand id and name as strings and implements Parcelable, so instances can travel in
 * Intents or Bundles. The public no-arg constructor leaves both fields null, and there are no
 * setters.
 */
package com.melvitia.bean.car;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandKeyWord implements Parcelable {

    private String brand_id;
    private String brand_name;

    public BrandKeyWord() {
    }

    /**
     * Must read brand_id and then brand_name, matching the order in writeToParcel.
     */
    protected BrandKeyWord(Parcel in) {
        brand_id = in.readString();
        brand_name = in.readString();
    }

    public static final Creator<BrandKeyWord> CREATOR = new Creator<BrandKeyWord>() {
        @Override
        public BrandKeyWord createFromParcel(Parcel in) {
            return new BrandKeyWord(in);
        }

        @Override
        public BrandKeyWord[] newArray(int size) {
            return new BrandKeyWord[size];
        }
    };

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_id);
        dest.writeString(brand_name);
    }
}
