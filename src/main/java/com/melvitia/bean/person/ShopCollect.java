/*
 * Read-only record of one favorited store: favorite id, type, time and member id. It also holds
 * two inner objects: Store, with name, id, avatar and contact strings, and ExtendStore, with an
 * avatar and a credit average.
 */
package com.melvitia.bean.person;

public class ShopCollect {
    private String fav_type;
    private String fav_id;
    private String member_id;
    private String fav_time;
    private Store store;
    private ExtendStore extend_store;

    public ExtendStore getExtend_store() {
        return extend_store;
    }

    public String getFav_id() {
        return fav_id;
    }

    public String getFav_time() {
        return fav_time;
    }

    public String getFav_type() {
        return fav_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public Store getStore() {
        return store;
    }

    /**
     * Inner and non-static, so an instance can only exist tied to a ShopCollect; with no setters,
     * its fields can only be filled from outside by reflection.
     */
    public class Store{
        private String store_avatar;
        private String store_name;
        private String store_id;
        private String live_store_address;
        private String live_store_bus;
        private String live_store_tel;

        public String getLive_store_address() {
            return live_store_address;
        }

        public String getLive_store_bus() {
            return live_store_bus;
        }

        public String getLive_store_tel() {
            return live_store_tel;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }
    }

    public class ExtendStore{
        /**
         * A second store_avatar, independent of Store.store_avatar; nothing here keeps the two
         * equal, so callers must choose which one to show.
         */
        private String store_avatar;
        private String store_credit_average;

        public String getStore_avatar() {
            return store_avatar;
        }

        public String getStore_credit_average() {
            return store_credit_average;
        }
    }
}
