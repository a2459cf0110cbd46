/*
 * Holds five payment-request values (time, amount, member, order number, signature) and lets
 * Android pass them between components as a Parcelable. Values come from the setters after the
 * no-argument constructor. writeToParcel flattens them, and CREATOR rebuilds them through the
 * Parcel constructor, so both sides must keep the same field order.
 */
package com.melvitia.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPayRequest implements Parcelable{
    private int add_time;
    private double amount;
    private String member_id;
    private String order_sn;
    private String sign;

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public AliPayRequest(){}

    /**
     * Reads an int, a double, then three strings, in exactly the order writeToParcel writes them.
     * A Parcel is read in sequence, so reordering either side shifts every later value into the
     * wrong field.
     */
    protected AliPayRequest(Parcel in) {
        add_time = in.readInt();
        amount = in.readDouble();
        member_id = in.readString();
        order_sn = in.readString();
        sign = in.readString();
    }

    public static final Creator<AliPayRequest> CREATOR = new Creator<AliPayRequest>() {
        @Override
        public AliPayRequest createFromParcel(Parcel in) {
            return new AliPayRequest(in);
        }

        @Override
        public AliPayRequest[] newArray(int size) {
            return new AliPayRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that none of the parcelled values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(add_time);
        dest.writeDouble(amount);
        dest.writeString(member_id);
        dest.writeString(order_sn);
        dest.writeString(sign);
    }
}
