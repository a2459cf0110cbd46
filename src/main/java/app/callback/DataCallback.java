/*
 * Callback interface that hands an untyped result object to onData.
 */
package app.callback;

public interface DataCallback {
	public void onData(Object obj);
}
