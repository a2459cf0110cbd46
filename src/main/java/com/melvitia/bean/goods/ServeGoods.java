/*
 * Holds one goods item that app code builds through setters, and passes it between Android
 * components as a Parcelable. writeToParcel writes five Strings and then the GoodsAttr list, and
 * the Parcel constructor reads them in that same order. A new field has to be added at the same
 * position in both. writeList stores each GoodsAttr through its own Parcelable code.
 */
package com.melvitia.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServeGoods implements Parcelable {

    public static final Parcelable.Creator<ServeGoods> CREATOR = new Parcelable
            .Creator<ServeGoods>() {
        @Override
        public ServeGoods createFromParcel(Parcel source) {
            return new ServeGoods(source);
        }

        @Override
        public ServeGoods[] newArray(int size) {
            return new ServeGoods[size];
        }
    };
    /**
     * Unlike the snake_case beans, these camelCase fields all have setters, so an instance is
     * normally filled field by field after the no-argument constructor.
     */
    private String goodsID;
    private String goodsUrl;
    private String goodsName;
    private String oldPrice;
    private String nowPrice;
    private List<GoodsAttr> goodsAttrs;

    public ServeGoods() {
    }

    protected ServeGoods(Parcel in) {
        this.goodsID = in.readString();
        this.goodsUrl = in.readString();
        this.goodsName = in.readString();
        this.oldPrice = in.readString();
        this.nowPrice = in.readString();
        // A fresh list is needed because readList appends into the list passed in. A null list
        // written by writeList comes back as an empty list, not null.
        goodsAttrs = new ArrayList<>();

        // GoodsAttr's class loader lets the Parcel find the GoodsAttr CREATOR when it rebuilds
        // each element.
        in.readList(goodsAttrs, GoodsAttr.class.getClassLoader());
    }

    public List<GoodsAttr> getGoodsAttrs() {
        return goodsAttrs;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes by the caller show up here and
     * in what writeToParcel writes.
     */
    public void setGoodsAttrs(List<GoodsAttr> goodsAttrs) {
        this.goodsAttrs = goodsAttrs;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsID);
        dest.writeString(this.goodsUrl);
        dest.writeString(this.goodsName);
        dest.writeString(this.oldPrice);
        dest.writeString(this.nowPrice);
        dest.writeList(this.goodsAttrs);
    }
}
