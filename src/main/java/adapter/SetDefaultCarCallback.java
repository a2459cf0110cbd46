/*
 * Applies a successful set-default reply to the local cars: every car flagged default is cleared
 * and saved, then the chosen car is flagged and saved, so exactly one stays default.
 */
package adapter;

import com.melvitia.R;
import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.db.CarInfo;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class SetDefaultCarCallback extends JsonCallback<StateBean> {
		final CarListAdapter.CarViewHolder holder;
		final CarInfo car;

		SetDefaultCarCallback(CarListAdapter.CarViewHolder holder, CarInfo car) {
			this.holder = holder;
			this.car = car;
		}

		@Override
		public void onSuccess(StateBean result) {

			// A null result is treated as a network failure and toasted; a non-1 state only closes
			// the progress dialog.
			if (result != null) {
				if (result.getState() == 1) {
					for (int i = 0; i < holder.getAdapter().cars.size(); i++) {
						CarInfo carInfo = holder.getAdapter().cars.get(i);
						if (carInfo.getMoren() == 1) {
							carInfo.setMoren(0);
							carInfo.saveFast();
						}
					}
					car.setMoren(1);
					car.saveFast();
					holder.getAdapter().notifyDataSetChanged();
					ProgressDialogUtil.dismiss();
					ToastUtil.showToast("设置成功");
				} else {
					ProgressDialogUtil.dismiss();
				}
			} else {
				ProgressDialogUtil.dismiss();
				ToastUtil.showToastResId(R.string.request_network_failure);
			}
		}
	}
