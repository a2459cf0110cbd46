/*
 * Read-only record of one review: content, author name, time, avatar and score. Every field, the
 * score included, is a String, so callers must parse the score before comparing it as a number.
 */
package com.melvitia.bean.person;

public class CommentDetail {

    private String geval_content;
    private String geval_frommembername;
    private String geval_addtime;
    private String avatar;
    private String geval_scores;

    public String getAvatar() {
        return avatar;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public String getGeval_scores() {
        return geval_scores;
    }
}
