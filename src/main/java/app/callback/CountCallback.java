/*
 * Callback interface that delivers a single integer value through onCount.
 */
package app.callback;

public interface CountCallback {

	public void onCount(int count);

}
