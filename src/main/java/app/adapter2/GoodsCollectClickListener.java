/*
 * Opens the goods detail screen for the clicked buy button, passing the button's tag as the
 * goods_id extra string.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.melvitia.activity.goods.GoodsDetailActivity;

class GoodsCollectClickListener implements View.OnClickListener
{

	final GoodsCollectAdapter.ViewHolder holder;

	final GoodsCollectAdapter adapter;

	GoodsCollectClickListener(GoodsCollectAdapter.ViewHolder holder, GoodsCollectAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
			Intent intent = new Intent(v.getContext(), GoodsDetailActivity.class);
			// The tag goes through String.valueOf, so it is sent as a string whatever type the
			// adapter stored.
			intent.putExtra("goods_id", String.valueOf(v.getTag()));
			v.getContext().startActivity(intent);
	}

}
