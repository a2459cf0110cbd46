/*
 * Holds one favorited goods record: fav_id, fav_time, fav_type and member_id strings, plus a
 * nested Goods with fourteen string fields describing the goods, its seller and its store. Both
 * levels have getters and setters, so the object can be built or changed in code as well as filled
 * from outside. Goods is an inner class, so creating it with new needs an enclosing GoodsCollect
 * instance.
 */
package com.melvitia.bean.person;

public class GoodsCollect {
    private String fav_id;
    private String fav_time;
    private String fav_type;
    /**
     * Null until setGoods is called, since no constructor assigns it.
     */
    private Goods goods;
    /**
     * The top-level member_id is separate from Goods.member_id and Goods.goods_member_id. The
     * three are stored and set independently, and nothing here keeps them equal.
     */
    private String member_id;

    public String getFav_id() {
        return fav_id;
    }

    public String getFav_time() {
        return fav_time;
    }

    public String getFav_type() {
        return fav_type;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getMember_id() {
        return member_id;
    }

    /**
     * Each setter assigns directly without checks, so null or any text is accepted.
     */
    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public void setFav_time(String fav_time) {
        this.fav_time = fav_time;
    }

    public void setFav_type(String fav_type) {
        this.fav_type = fav_type;
    }

    /**
     * Stores the reference as given, so later changes to that Goods object are seen through
     * getGoods.
     */
    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to a GoodsCollect, so it is
     * created as outerInstance.new Goods() or from inside GoodsCollect's instance code.
     */
    public class Goods {
        /**
         * Stored as a string like every Goods field, so a count must be parsed before arithmetic.
         */
        private String evaluation_count;
        private String goods_collect;
        private String goods_id;
        private String goods_image;
        private String goods_member_id;
        private String goods_name;
        /**
         * The price is kept as text; a caller computing totals must parse it, and null here means
         * the value was never set.
         */
        private String goods_price;
        private String goods_salenum;
        private String member_id;
        private String member_name;
        private String store_id;
        private String store_name;
        private String store_qq;
        private String store_ww;

        public String getEvaluation_count() {
            return evaluation_count;
        }

        public String getGoods_collect() {
            return goods_collect;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_member_id() {
            return goods_member_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_qq() {
            return store_qq;
        }

        public String getStore_ww() {
            return store_ww;
        }

        public void setEvaluation_count(String evaluation_count) {
            this.evaluation_count = evaluation_count;
        }

        public void setGoods_collect(String goods_collect) {
            this.goods_collect = goods_collect;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_member_id(String goods_member_id) {
            this.goods_member_id = goods_member_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_qq(String store_qq) {
            this.store_qq = store_qq;
        }

        public void setStore_ww(String store_ww) {
            this.store_ww = store_ww;
        }

        @Override
        public String toString() {
            // Lists all fourteen fields in declaration order, each in single quotes, so an unset
            // field prints as, for example, goods_id='null'; the outer GoodsCollect has no
            // toString of its own.
            return "Goods{" +
                    "evaluation_count='" + evaluation_count + '\'' +
                    ", goods_collect='" + goods_collect + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", goods_image='" + goods_image + '\'' +
                    ", goods_member_id='" + goods_member_id + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", goods_salenum='" + goods_salenum + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", member_name='" + member_name + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", store_qq='" + store_qq + '\'' +
                    ", store_ww='" + store_ww + '\'' +
                    '}';
        }
    }
}
