/*
 * Reads the brand name and its tag from a tapped hot-brand cell and passes them to
 * CarBrandActivity.selectBrand.
 */
package com.melvitia.activity.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvitia.R;

class HotBrandItemClickListener implements AdapterView.OnItemClickListener{
	final CarBrandActivity activity;

	HotBrandItemClickListener(CarBrandActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		TextView brandNameText = (TextView) view.findViewById(R.id.tv_text);
		try{
			// Hot-brand icons carry a drawable id as their tag. A missing or non-numeric tag
			// throws, and the catch passes 0 instead.
			int hotBrandRes = Integer.parseInt(view.findViewById(R.id.icon).getTag().toString());
			activity.selectBrand(brandNameText.getText().toString(), 
					String.valueOf(brandNameText.getTag()), hotBrandRes, null);
			
		}
		catch (Exception e) {// 选择的是普通品牌
			e.printStackTrace();
			activity.selectBrand(brandNameText.getText().toString(), String.valueOf(brandNameText.getTag()), 
					0, null);
		}
		
	}
}
