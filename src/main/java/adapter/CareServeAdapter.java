/*
 * Lists care service categories, each row showing a title link and up to two goods of that
 * category, and lets the user pick one goods item across the whole list. Each bound widget carries
 * a "row#goods" tag string that onClick splits to find the CareGoods again, so clicks stay correct
 * after view recycling. Picking goods clears every checked flag in items, checks the chosen one
 * and writes its price and goods id into the total view of the hosting CareServeActivity. Tapping
 * a goods card opens its detail page, and tapping the title opens the category list.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.activity.car.CareServeActivity;
import com.melvitia.bean.car.CarServeDetail;
import com.melvitia.bean.car.CareGoods;

import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.ResponseUtil;
import app.util.ToastUtil;

import java.util.List;

public class CareServeAdapter extends BaseListAdapter {

    /**
     * Category list shared with the click handling; the goods' checked flags live on its CareGoods
     * objects.
     */
    private List<CarServeDetail> items;
    private CarServeDetail current;

    private final class ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private RelativeLayout itemOneLayout, itemTwoLayout;
        private ImageView selectIcon, selectIcon2;
        private ImageView carIcon, carIcon2;
        private TextView nameView, nameView2;
        private TextView textView, textView2;
        private LinearLayout likeLayout, likeLayout2;
        private TextView scoreView, scoreView2;
        private TextView originPriceView, originPriceView2;
        private TextView newPriceView, newPriceView2;
        private TextView addressView, addressView2;

        public ViewHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
            titleView.setOnClickListener(this);
            itemOneLayout = (RelativeLayout) v.findViewById(R.id.cs_item_one);
            itemOneLayout.setOnClickListener(this);
            itemTwoLayout = (RelativeLayout) v.findViewById(R.id.cs_item_two);
            itemTwoLayout.setOnClickListener(this);
            selectIcon = (ImageView) v.findViewById(R.id.iv_select_icon);
            selectIcon.setOnClickListener(this);
            carIcon = (ImageView) v.findViewById(R.id.iv_car_icon);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            textView = (TextView) v.findViewById(R.id.tv_text);
            likeLayout = (LinearLayout) v.findViewById(R.id.ll_like);
            scoreView = (TextView) v.findViewById(R.id.tv_score);
            originPriceView = (TextView) v.findViewById(R.id.tv_origin_price);
            // Strike-through is OR-ed into the existing paint flags once per holder; since holders
            // are cached in the view tag, it stays on across rebinds.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            newPriceView = (TextView) v.findViewById(R.id.tv_new_price);
            addressView = (TextView) v.findViewById(R.id.tv_address);

            selectIcon2 = (ImageView) v.findViewById(R.id.iv_select_icon2);
            selectIcon2.setOnClickListener(this);
            carIcon2 = (ImageView) v.findViewById(R.id.iv_car_icon2);
            nameView2 = (TextView) v.findViewById(R.id.tv_name2);
            textView2 = (TextView) v.findViewById(R.id.tv_text2);
            likeLayout2 = (LinearLayout) v.findViewById(R.id.ll_like2);
            scoreView2 = (TextView) v.findViewById(R.id.tv_score2);
            originPriceView2 = (TextView) v.findViewById(R.id.tv_origin_price2);
            originPriceView2.getPaint().setFlags(originPriceView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            newPriceView2 = (TextView) v.findViewById(R.id.tv_new_price2);
            addressView2 = (TextView) v.findViewById(R.id.tv_address2);
        }

        /**
         * 设置商品选中状态
         * 
         * @param tag
         */
        private void toggleGoodsChecked(ImageView icon, Object tag) {

            // A failure here, such as a context that is not a CareServeActivity or a tag that does
            // not parse, is caught and reported with a toast.
            try {
                CareServeActivity activity = (CareServeActivity) icon.getContext();
                // Tag "3#1" selects the goods at index 1 of category row 3.
                String[] positions = tag.toString().split("#");
                CareGoods current = items.get(Integer.parseInt(positions[0])).getGoods()
                        .get(Integer.parseInt(positions[1]));
                // Tapping an already checked item does nothing, so the selection can be moved but
                // not cleared.
                if (!current.isChecked()) {
                    for (int i = 0; i < items.size(); i++) {
                        List<CareGoods> careGoods = items.get(i).getGoods();
                        if (careGoods != null && careGoods.size() > 0) {
                            for (int j = 0; j < careGoods.size(); j++) {
                                careGoods.get(j).setChecked(false);
                            }
                        }
                    }
                    current.setChecked(true);
                    // A promotion price above 0 replaces the regular price, e.g. promotion 0 and
                    // price 99 shows ￥99.
                    activity.getTotalMoneyView().setText(
                            "￥"
                                    + (current.getGoods_promotion_price() > 0 ? current.getGoods_promotion_price()
                                            : current.getGoods_price()));
                    // The goods id kept as the tag travels with the displayed total.
                    activity.getTotalMoneyView().setTag(current.getGoods_id());
                    // Redraws every row so the check icons match the cleared flags.
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("操作失败");
            }
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Select icons of rows without goods have a null tag from getView, so their clicks are
            // ignored here.
            if (tag == null)
                return;
            switch (v.getId()) {
            case R.id.iv_select_icon:
                toggleGoodsChecked(selectIcon, tag);
                break;
            case R.id.iv_select_icon2:
                toggleGoodsChecked(selectIcon2, tag);
                break;
            case R.id.cs_item_one:
            case R.id.cs_item_two:
                // Uses the same row#goods tag scheme as the select icons, set by getView on the
                // card layouts.
                String[] positions = tag.toString().split("#");
                CareGoods current = items.get(Integer.parseInt(positions[0])).getGoods()
                        .get(Integer.parseInt(positions[1]));
                IntentForwarder.forwardGoodsDetail(v.getContext(), current.getGoods_id());
                break;
            case R.id.tv_title:
                if (tag == null) {
                    ToastUtil.showToast("没有更多了");
                    return;
                }
                // The category name is recovered by removing the prefix getView adds to the title,
                // and the tag holds the category id.
                IntentForwarder.forwardCategoryItem(v.getContext(), titleView.getText().toString().replace("更多", ""),
                        String.valueOf(tag));
                break;
            }
        }
    }

    public CareServeAdapter(List<CarServeDetail> items) {
        this.items = items;
    }

    private ViewHolder getViewHolder(View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        if (vh == null) {
            vh = new ViewHolder(v);
            v.setTag(vh);
        }
        return vh;
    }

    /**
     * Sums the goods count of every category; a null list gives 0.
     */
    private int countGoods(List<CarServeDetail> serves) {
        int total = 0;
        if (serves != null) {
            int len = serves.size();
            for (int i = 0; i < len; i++) {
                total += serves.get(i).getGoods().size();
            }
        }
        return total;
    }

    @Override
    public int getCount() {
        // One row per category, not one per goods item.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.list_item_custom_care, null);
        }
        ViewHolder vh = this.getViewHolder(convertView);
        current = items.get(position);
        vh.titleView.setText("更多" + current.getName());
        vh.titleView.setTag(current.getCate_id());
        // Select icon tags are cleared first so a recycled row without goods cannot act on an
        // earlier row's goods; the card layouts are hidden instead.
        vh.selectIcon.setTag(null);
        vh.selectIcon2.setTag(null);
        List<CareGoods> goods = current.getGoods();
        // At most two goods are shown: none hides both cards, one hides the second card, and goods
        // beyond index 1 are not displayed.
        if (goods != null && goods.size() >= 1) {
            CareGoods currentGood = goods.get(0);
            vh.itemOneLayout.setVisibility(View.VISIBLE);
            if (currentGood.isChecked()) {
                vh.selectIcon.setImageResource(R.drawable.icon_register_agree);
            } else {
                vh.selectIcon.setImageResource(R.drawable.icon_register_agree_default);
            }
            // Row 3's first card gets "3#0"; the same string goes on the icon and the card so both
            // resolve to one item.
            vh.selectIcon.setTag(position + "#" + 0);
            vh.itemOneLayout.setTag(position + "#" + 0);
            ImageLoader.getInstance().displayImage(currentGood.getGoods_image(), vh.carIcon,
                    ImageUtil.getDisplayOptions(10));
            vh.nameView.setText(currentGood.getGoods_name());
            vh.textView.setText(currentGood.getStore_name());
            // Stars and the numeric score come from the same good-star value.
            ResponseUtil.setRatingStars(vh.likeLayout, currentGood.getEvaluation_good_star());
            vh.scoreView.setText(currentGood.getEvaluation_good_star() + "分");
            vh.addressView.setText(currentGood.getStore_address());
            vh.originPriceView.setText("￥" + currentGood.getGoods_marketprice());
            // The promotion price is used when above 0, the same rule toggleGoodsChecked uses for
            // the total.
            vh.newPriceView.setText("￥"
                    + (currentGood.getGoods_promotion_price() > 0 ? currentGood.getGoods_promotion_price()
                            : currentGood.getGoods_price()));

            if (goods.size() > 1) {
                currentGood = goods.get(1);
                vh.itemTwoLayout.setVisibility(View.VISIBLE);
                if (currentGood.isChecked()) {
                    vh.selectIcon2.setImageResource(R.drawable.icon_register_agree);
                } else {
                    vh.selectIcon2.setImageResource(R.drawable.icon_register_agree_default);
                }
                vh.selectIcon2.setTag(position + "#" + 1);
                vh.itemTwoLayout.setTag(position + "#" + 1);
                ImageLoader.getInstance().displayImage(currentGood.getGoods_image(), vh.carIcon2,
                        ImageUtil.getDisplayOptions(10));
                vh.nameView2.setText(currentGood.getGoods_name());
                vh.textView2.setText(currentGood.getStore_name());
                ResponseUtil.setRatingStars(vh.likeLayout2, currentGood.getEvaluation_good_star());
                vh.scoreView2.setText(currentGood.getEvaluation_good_star() + "分");
                vh.addressView2.setText(currentGood.getStore_address());
                vh.originPriceView2.setText("￥" + currentGood.getGoods_marketprice());
                vh.newPriceView2.setText("￥"
                        + (currentGood.getGoods_promotion_price() > 0 ? currentGood.getGoods_promotion_price()
                                : currentGood.getGoods_price()));
            } else {
                // Hidden when the category has exactly one goods item.
                vh.itemTwoLayout.setVisibility(View.GONE);
            }
        } else {
            vh.itemOneLayout.setVisibility(View.GONE);
            vh.itemTwoLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
