/*
 * Captures the generic type List<CouponPacketItem> so that Gson can deserialize a coupon list.
 */
package com.melvitia.activity.goods;

import com.google.gson.reflect.TypeToken;
import com.melvitia.bean.person.CouponPacketItem;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponPacketItem>> {
}
