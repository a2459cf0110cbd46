/*
 * Callback interface that receives a boolean flag together with a text message.
 */
package app.callback;

public interface BooleanMessageCallback {

	public void onBooleanMessage(boolean bool, String msg);

}
