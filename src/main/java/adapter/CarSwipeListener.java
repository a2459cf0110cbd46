/*
 * Tracks opened swipe rows in the adapter's shared openLayouts list. A row is added on onOpen and
 * removed on onClose, and every tracked row is closed and the list cleared whenever any row starts
 * to open or close.
 */
package adapter;

import com.melvitia.view.SwipeLayout;

class CarSwipeListener implements SwipeLayout.SwipeLayoutListener {
		final CarListAdapter owner;

		CarSwipeListener(CarListAdapter owner) {
			this.owner = owner;
		}

		@Override
		public void onStartClose(SwipeLayout layout) {

			for (SwipeLayout lay : owner.openLayouts) {
				lay.close();
			}
			owner.openLayouts.clear();
		}

		@Override
		public void onStartOpen(SwipeLayout layout) {

			// A row starting to open closes the rows left open, so only one stays open.
			for (SwipeLayout lay : owner.openLayouts) {
				lay.close();
			}
			owner.openLayouts.clear();
		}

		@Override
		public void onOpen(SwipeLayout layout) {

			owner.openLayouts.add(layout);
		}

		@Override
		public void onHandRelease(SwipeLayout layout) {

		}

		@Override
		public void onClose(SwipeLayout layout) {

			owner.openLayouts.remove(layout);
		}
	}
