/*
 * Callback reporting a selected position, with shared constants 0, 1 and -1.
 */
package app.callback;

public interface SelectionCallback {

	public static final int VALUE_ZERO = 0;
	public static final int VALUE_ONE = 1;
	public static final int VALUE_NONE = -1;

	public void onSelected(int pos);

}
