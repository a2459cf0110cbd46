/*
 * Callback interface receiving an integer value paired with a text message.
 */
package app.callback;

public interface IntMessageCallback {

	public void onIntMessage(int value, String msg);

}
