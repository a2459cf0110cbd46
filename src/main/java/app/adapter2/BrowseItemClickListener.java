/*
 * Opens the goods detail screen for the goods id held in the clicked view's tag, passing it as the
 * goods_id extra string.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import com.melvitia.activity.goods.GoodsDetailActivity;

class BrowseItemClickListener implements View.OnClickListener
{

	final BrowseHistoryAdapter.ViewHolder holder;

	final BrowseHistoryAdapter adapter;

	BrowseItemClickListener(BrowseHistoryAdapter.ViewHolder holder, BrowseHistoryAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// A view with no tag is ignored, so a click on a button that was never bound does nothing.
		if(v.getTag()!=null){
			Intent intent = new Intent(v.getContext(), GoodsDetailActivity.class);
			intent.putExtra("goods_id", String.valueOf(v.getTag()));
			v.getContext().startActivity(intent);
		}
	}

}
