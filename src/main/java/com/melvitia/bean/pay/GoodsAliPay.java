/*
 * Read-only holder of a payment response: a nested DataEntity with order and signature strings, a
 * message, a boolean state, and a list whose element type is left open.
 */
package com.melvitia.bean.pay;

import java.util.List;

public class GoodsAliPay {

    private DataEntity data;
    /**
     * Typed List<?>, so its elements can only be read as Object.
     */
    private List<?> extend_vr_order_code;
    private String msg;
    private boolean state;

    public DataEntity getData() {
        return data;
    }

    public List<?> getExtend_vr_order_code() {
        return extend_vr_order_code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isState() {
        return state;
    }

    /**
     * Static nested, so it can be created without a GoodsAliPay instance; all its values,
     * goods_total included, are strings.
     */
    public static class DataEntity {

        private String gc_id;
        private String gc_id_1;
        private String goods_total;
        private String order_id;
        private String sign;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_id_1() {
            return gc_id_1;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSign() {
            return sign;
        }
    }
}
