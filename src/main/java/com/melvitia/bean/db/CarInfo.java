/*
 * Describes one vehicle with strings for identity, brand, model and registration details, plus an
 * int default marker, a second int and a checked flag. It is persisted locally through LitePal and
 * can be passed between Android components as a Parcelable. Every field has a setter, so instances
 * are built field by field. The parcel constructor and writeToParcel must list the fields in the
 * same order, including the two ints and the trailing byte; changing one without the other shifts
 * every value after the change.
 */
package com.melvitia.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 汽车的实体类，汽车信息存在本地
 */

public class CarInfo extends DataSupport implements Parcelable {

    /**
     * logo
     */
    private String logo;
    /**
     * carid
     */
    private String carid;
    /**
     * memberid
     */
    private String memberid;
    /**
     * 品牌
     */
    private String pinpai;
    /**
     * 车型
     */private String chexing;
    /**
     * 轮胎
     */private String luntai;
    /**
     * 款型
     */private String kuanxing;
    /**
     * 排量
     */private String pailiang;
    /**
     * 年份
     */private String nianfen;
    /**
     * 上路
     */private String shanglu;
    /**
     * 月份
     */private String yuefen;
    /**
     * 发动机型号
     */private String fadongji;
    /**
     * 车架号
     */private String chejia;
    /**
     * 行驶里程
     */private String mile;
    /**
     * 车牌号
     */private String num;
    /**
     * 是否是默认车辆
     */private int moren;

    /**
     * 列表中是否选中
     */
    private boolean checked;

    /**
     * Has no label. It is a plain int that defaults to 0 and travels in the parcel right after
     * moren.
     */
    private int hotBrandRes;


    /**
     * LitePal needs this no-argument constructor to rebuild rows. It leaves all strings null, both
     * ints 0 and checked false.
     */
    public CarInfo() {
    }

    /**
     * Fifteen strings come first, then moren and hotBrandRes as ints, then checked as a byte; this
     * must mirror writeToParcel exactly.
     */
    protected CarInfo(Parcel in) {
        logo = in.readString();
        carid = in.readString();
        memberid = in.readString();
        pinpai = in.readString();
        chexing = in.readString();
        luntai = in.readString();
        kuanxing = in.readString();
        pailiang = in.readString();
        nianfen = in.readString();
        shanglu = in.readString();
        yuefen = in.readString();
        fadongji = in.readString();
        chejia = in.readString();
        mile = in.readString();
        num = in.readString();
        moren = in.readInt();
        hotBrandRes = in.readInt();
        // Checked travels as a byte: any non-zero value reads back as true and 0 reads as false.
        checked = in.readByte() != 0;
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a CarInfo and newArray to
     * create typed arrays.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    public String getLogo() {
        return logo;
    }

    public String getCarid() {
        return carid;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getPinpai() {
        return pinpai;
    }

    public String getChexing() {
        return chexing;
    }

    public String getLuntai() {
        return luntai;
    }

    public String getKuanxing() {
        return kuanxing;
    }

    public String getPailiang() {
        return pailiang;
    }

    public String getNianfen() {
        return nianfen;
    }

    public String getShanglu() {
        return shanglu;
    }

    public String getYuefen() {
        return yuefen;
    }

    public String getFadongji() {
        return fadongji;
    }

    public String getChejia() {
        return chejia;
    }

    public String getMile() {
        return mile;
    }

    public String getNum() {
        return num;
    }

    /**
     * Returns the int exactly as stored. No range check is applied, so any value passed to
     * setMoren comes back unchanged.
     */
    public int getMoren() {
        return moren;
    }

    /**
     * Checked is also written to the parcel, so a copy passed to another component keeps its
     * selection state.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public void setLuntai(String luntai) {
        this.luntai = luntai;
    }

    public void setKuanxing(String kuanxing) {
        this.kuanxing = kuanxing;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    public void setShanglu(String shanglu) {
        this.shanglu = shanglu;
    }

    public void setYuefen(String yuefen) {
        this.yuefen = yuefen;
    }

    public void setFadongji(String fadongji) {
        this.fadongji = fadongji;
    }

    public void setChejia(String chejia) {
        this.chejia = chejia;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setMoren(int moren) {
        this.moren = moren;
    }

    /**
     * Changes only this object; a copy rebuilt earlier from a parcel keeps its old value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHotBrandRes(int hotBrandRes) {
        this.hotBrandRes = hotBrandRes;
    }

    public int getHotBrandRes() {
        return hotBrandRes;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written unconditionally, including nulls,
     * since writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(carid);
        dest.writeString(memberid);
        dest.writeString(pinpai);
        dest.writeString(chexing);
        dest.writeString(luntai);
        dest.writeString(kuanxing);
        dest.writeString(pailiang);
        dest.writeString(nianfen);
        dest.writeString(shanglu);
        dest.writeString(yuefen);
        dest.writeString(fadongji);
        dest.writeString(chejia);
        dest.writeString(mile);
        dest.writeString(num);
        dest.writeInt(moren);
        dest.writeInt(hotBrandRes);
        // Writes 1 for true and 0 for false, which matches the != 0 test on read.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
