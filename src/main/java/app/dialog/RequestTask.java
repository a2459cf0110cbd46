/*
 * Runnable that calls the owner's request with its key and the owner's params and stores the
 * return value in owner.result; an exception is printed and leaves result unchanged.
 */
package app.dialog;

class RequestTask implements Runnable {

	final RequestOwner owner;
	final String key;

	RequestTask(RequestOwner owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void run() {
		try {
			owner.result = owner.request(key, owner.getParams());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
