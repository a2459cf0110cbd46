/*
 * Handles the server reply to a car deletion from CarListAdapter. On state 1 it deletes the local
 * CarInfo, removes it from the adapter's list and refreshes; otherwise it shows a failure toast.
 */
package adapter;

import com.melvitia.bean.base.StateBean;
import com.melvitia.bean.db.CarInfo;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

class DeleteCarCallback extends JsonCallback<StateBean> {
		final CarListAdapter.CarViewHolder holder;
		final CarInfo car;

		DeleteCarCallback(CarListAdapter.CarViewHolder holder, CarInfo car) {
			this.holder = holder;
			this.car = car;
		}

		@Override
		public void onSuccess(StateBean result) {
			if (result != null && result.getState() == 1) {
				car.delete();
				// The index is taken before removal because checkedPosition is corrected against
				// the car's old position; e.g. with 3 checked, deleting index 1 leaves the checked
				// car at 2.
				int index = holder.getAdapter().cars.indexOf(car);
				holder.getAdapter().cars.remove(car);
				// The checked index follows the checked car: cleared with it, one up when a car above goes.
				if (index == holder.getAdapter().checkedPosition) {
					holder.getAdapter().checkedPosition = -1;
				} else if (index < holder.getAdapter().checkedPosition) {
					holder.getAdapter().checkedPosition--;
				}
				holder.getAdapter().notifyDataSetChanged();
				ProgressDialogUtil.dismiss();
				ToastUtil.showToast(result.getMsg());
			} else {
				ProgressDialogUtil.dismiss();
				ToastUtil.showToast("删除失败");
			}
		}
	}
