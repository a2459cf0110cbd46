/*
 * Holds the settings page state, made up of an avatar path, a nickname and four boolean switches,
 * and persists it locally through LitePal. Every field has a getter and a setter and defaults to
 * null or false.
 */
package com.melvitia.bean.db;

import org.litepal.crud.DataSupport;

/**
 * description:设置页面的设置项的bean，持久化到本地管理
 */
public class UserSetting extends DataSupport {
    /**
     * 头像图片的路径
     */
    private String photoUrl;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 自动定位
     */
    private boolean autoLoc;
    /**
     * 到店提醒
     */
    private boolean remind;
    /**
     * 消息推送
     */
    private boolean push;
    /**
     * 开启声音
     */
    private boolean voice;


    /**
     * Leaves both strings null and every switch false; LitePal also needs a no-argument
     * constructor to rebuild rows.
     */
    public UserSetting() {
    }

    /**
     * Sets all six fields at once in the order photoUrl, nickName, autoLoc, remind, push, voice.
     * The four booleans share one type, so swapping two of them still compiles; for example,
     * passing push before remind flips both settings.
     */
    public UserSetting(String photoUrl, String nickName, boolean autoLoc, boolean remind, boolean push, boolean voice) {
        this.photoUrl = photoUrl;
        this.nickName = nickName;
        this.autoLoc = autoLoc;
        this.remind = remind;
        this.push = push;
        this.voice = voice;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isAutoLoc() {
        return autoLoc;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isRemind() {
        return remind;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setAutoLoc(boolean autoLoc) {
        this.autoLoc = autoLoc;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
