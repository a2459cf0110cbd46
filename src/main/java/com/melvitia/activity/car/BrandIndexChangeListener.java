package com.melvitia.activity.car;

import android.text.TextUtils;

import com.melvitia.bean.db.CarBrand;
import com.melvitia.view.QuickIndexBar;

class BrandIndexChangeListener implements QuickIndexBar.OnLetterChangeListener{
	final CarBrandActivity activity;

	BrandIndexChangeListener(CarBrandActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter){
		activity.showLetterHint(letter);
		// Jumps to the first brand whose initial matches, below the list's header views. If no brand
		// matches, the list position does not change.
		for (int i = 0; i < activity.brands.size(); i++){
			CarBrand carBrand = activity.brands.get(i);
			if (TextUtils.equals(letter, carBrand.getBrand_initial())){
				activity.brandListView.setSelection(i + activity.brandListView.getHeaderViewsCount());
				break;
			}
		}
	}
}
