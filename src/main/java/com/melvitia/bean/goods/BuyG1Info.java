/*
 * Pairs a cart_key and cart_val String and makes the pair Parcelable so it can pass through an
 * Android Parcel. writeToParcel writes cart_key then cart_val, and the Parcel constructor reads
 * them back in that same order.
 */
package com.melvitia.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyG1Info implements Parcelable {

    /**
     * Parcelable needs this static field named CREATOR. createFromParcel hands off to the
     * protected constructor.
     */
    public static final Creator<BuyG1Info> CREATOR = new Creator<BuyG1Info>() {
        @Override
        public BuyG1Info createFromParcel(Parcel source) {
            return new BuyG1Info(source);
        }

        @Override
        public BuyG1Info[] newArray(int size) {
            return new BuyG1Info[size];
        }
    };
    private String cart_key;
    private String cart_val;

    /**
     * Must read in the exact order writeToParcel wrote; swapping the two reads would silently
     * exchange key and value.
     */
    protected BuyG1Info(Parcel in) {
        cart_key = in.readString();
        cart_val = in.readString();
    }

    public BuyG1Info(String cart_key, String cart_val) {
        this.cart_key = cart_key;
        this.cart_val = cart_val;
    }

    public String getCart_key() {
        return cart_key;
    }

    public String getCart_val() {
        return cart_val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cart_key);
        dest.writeString(cart_val);
    }
}
