/*
 * Callback interface that receives a single boolean result through onBoolean.
 */
package app.callback;

public interface BooleanCallback {

	public void onBoolean(boolean bool);

}
