/*
 * Abstract callback receiving text through onText, with a separately stored, settable text value.
 */
package app.callback;

public abstract class TextCallback {

	private String text;

	public abstract void onText(String text);

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}
}
