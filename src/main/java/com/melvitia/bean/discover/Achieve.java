/*
 * Holds a member's avatar, level, order, points and truename as Strings, plus lists of
 * JingxuanEntity, LevelRuleEntity and GoodsItemBean. No field is assigned inside the class, so
 * each getter returns null, or 0 for the int fields, until the values are filled from outside.
 */
package com.melvitia.bean.discover;

import com.melvitia.bean.goods.GoodsItemBean;

import java.util.List;

public class Achieve {

    private List<JingxuanEntity> jingxuan;

    /**
     * Each entry pairs a name and desc with an int limit. The list keeps whatever order it was
     * filled in.
     */
    private List<LevelRuleEntity> level_rule;

    private String member_avatar;

    private String member_level;

    private String member_order;

    /**
     * Points are a String, so a caller that compares them with a LevelRuleEntity limit must parse
     * them first and deal with null.
     */
    private String member_points;

    private String member_truename;

    private List<GoodsItemBean> recommended;

    private String tequan_url;

    public List<JingxuanEntity> getJingxuan() {
        return jingxuan;
    }

    public List<LevelRuleEntity> getLevel_rule() {
        return level_rule;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_level() {
        return member_level;
    }

    public String getMember_order() {
        return member_order;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public List<GoodsItemBean> getRecommended() {
        return recommended;
    }

    public String getTequan_url() {
        return tequan_url;
    }

    /**
     * type is an int that reads 0 when it was never set, so 0 cannot be told apart from a missing
     * value.
     */
    public static class JingxuanEntity {
        private String data;

        private String name;

        private int type;


        public String getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class LevelRuleEntity {
        private String desc;

        private int limit;

        private String name;

        public String getDesc() {
            return desc;
        }

        public int getLimit() {
            return limit;
        }

        public String getName() {
            return name;
        }
    }
}
