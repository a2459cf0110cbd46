/*
 * Lists an order's verification codes, showing each code with a state label and a QR image
 * generated from it. Rows are recycled through a holder cached in the view's tag.
 */
package app.cart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.VrCodeBean;

import app.adapter.BaseListAdapter;
import app.util.QrCodeUtil;

import java.util.List;

public class VrCodeAdapter extends BaseListAdapter {
    /**
     * Indexed by the code's state value: 0, 1 and 2 pick the unused, used and expired labels, in
     * that order.
     */
    private String[] stateLabels = new String[] { "[未使用]", "[已使用]", "[已过期]" };
    private List<VrCodeBean> codes;
    private VrCodeBean currentCode;

    public VrCodeAdapter(List<VrCodeBean> codes) {
        this.codes = codes;
    }

    private ViewHolder getViewHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    @Override
    public int getCount() {
        return codes == null ? 0 : codes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(parent.getContext(), R.layout.item_order_detail_vr_code, null);

        ViewHolder holder = getViewHolder(convertView);
        currentCode = codes.get(position);
        // states beyond the known labels are shown with the first label
        if (currentCode.getVr_state() < stateLabels.length) {
            holder.codeText.setText("订单验证码: " + currentCode.getVr_code() + stateLabels[currentCode.getVr_state()]);
        } else {
            holder.codeText.setText("订单验证码: " + currentCode.getVr_code() + stateLabels[0]);
        }
        // The QR image encodes the code with a fixed prefix and is regenerated on every bind,
        // including for recycled rows.
        holder.codeImage.setImageBitmap(QrCodeUtil.createQrCode("code:" + currentCode.getVr_code()));

        return convertView;
    }

    private final class ViewHolder {
        private TextView codeText;
        private ImageView codeImage;

        public ViewHolder(View view) {
            codeText = (TextView) view.findViewById(R.id.tv_code);
            codeImage = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

}
