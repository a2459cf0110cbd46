/*
 * Holds a brand's name, id, an int resource value and a URL, all settable, and is Parcelable so it
 * can be passed between screens. The int is written with writeInt between the strings, so the read
 * and write orders must stay matched.
 */
package com.melvitia.bean.car;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedBrand implements Parcelable {
    /**
     * 品牌名称
     */
    private String brandName;
    private String brandId;


    /**
     * Defaults to 0 when never set. It is stored next to brandUrl, and either one may be filled
     * independently of the other.
     */
    private int brandRes;
    private String brandUrl;

    public SelectedBrand() {
    }

    /**
     * The order is name, id, int, url; reading the int at any other position would consume string
     * data instead.
     */
    protected SelectedBrand(Parcel in) {
        brandName = in.readString();
        brandId = in.readString();
        brandRes = in.readInt();
        brandUrl = in.readString();
    }

    public static final Creator<SelectedBrand> CREATOR = new Creator<SelectedBrand>() {
        @Override
        public SelectedBrand createFromParcel(Parcel in) {
            return new SelectedBrand(in);
        }

        @Override
        public SelectedBrand[] newArray(int size) {
            return new SelectedBrand[size];
        }
    };


    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandRes(int brandRes) {
        this.brandRes = brandRes;
    }

    public int getBrandRes() {
        return brandRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(brandId);
        dest.writeInt(brandRes);
        dest.writeString(brandUrl);
    }
}
