package app.dialog;

import android.os.Handler;

/**
 * Owner of a background request: RequestTask runs request(key, getParams()) and keeps the answer in
 * result; CancelCountdownListener takes the pending task off the handler when the dialog closes.
 */
abstract class RequestOwner {
	Object result;
	Handler handler;
	Runnable task;

	/**
	 * Implementations may throw any exception. The key and getParams() make up the request.
	 */
	abstract Object request(String key, Object params) throws Exception;

	abstract Object getParams();
}
