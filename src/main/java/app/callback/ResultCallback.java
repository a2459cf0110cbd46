/*
 * Callback interface that delivers an untyped result object to onResult.
 */
package app.callback;

public interface ResultCallback {
	public void onResult(Object obj);
}
