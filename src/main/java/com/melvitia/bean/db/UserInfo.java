/*
 * Holds a member's account data as strings persisted through LitePal, with a getter and setter for
 * each field. Values that look numeric, such as points or voucher count, must be parsed by the
 * caller. Setters only assign the field; the database row changes only when the object is saved
 * through DataSupport.
 */
package com.melvitia.bean.db;

import org.litepal.crud.DataSupport;

@SuppressWarnings("ALL")
public class UserInfo extends DataSupport {

    /**
     * Like every field here, this is a String even when it holds a number; compare numerically
     * only after parsing, since "9" sorts after "10" as text.
     */
    private String available_predeposit;
    /**
     * Level, member_level and level_name are separate strings, and nothing here keeps them
     * consistent with each other.
     */
    private String level;
    private String level_name;
    private String member_avatar;
    private String member_level;
    private String member_mobile;
    private String member_name;
    private String member_points;
    private String member_pwd;
    private String member_truename;
    private String voucher_count;

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_level() {
        return member_level;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getMember_pwd() {
        return member_pwd;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getVoucher_count() {
        return voucher_count;
    }

    public void setAvailable_predeposit(String available_predeposit) {
        this.available_predeposit = available_predeposit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    /**
     * Takes points as text, so a number must be converted first, for example with
     * String.valueOf(120).
     */
    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }

    public void setMember_pwd(String member_pwd) {
        this.member_pwd = member_pwd;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public void setVoucher_count(String voucher_count) {
        this.voucher_count = voucher_count;
    }
}
