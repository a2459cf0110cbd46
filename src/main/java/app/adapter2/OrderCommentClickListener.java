/*
 * Starts the review screen for the order whose row position is in the clicked view's tag. It
 * passes that order's id and the position as extras.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.melvitia.activity.person.SendCommentActivity;

import app.util.ToastUtil;

class OrderCommentClickListener implements View.OnClickListener
{

	final OrderCommentAdapter.ViewHolder holder;

	final OrderCommentAdapter adapter;

	OrderCommentClickListener(OrderCommentAdapter.ViewHolder holder, OrderCommentAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// A view with no tag yet shows a toast instead of opening the screen.
		if(v.getTag()==null)
		{
			ToastUtil.showToast("无法评价该商品");
			return;
		}
        Intent intent = new Intent(v.getContext(),SendCommentActivity.class);
        // The tag text is parsed back to an index into the adapter's orders, so the list must not
        // change between binding and click.
        intent.putExtra("comment_order_id",adapter.orders.get(Integer.parseInt(v.getTag().toString())).getOrder_id());
        intent.putExtra("key_comment_position",Integer.parseInt(v.getTag().toString()));
        v.getContext().startActivity(intent);
	}

}
