/*
 * Generic wrapper that pairs an integer success code with a payload of any type T; both are
 * settable.
 */
package com.melvitia.bean.person;

public class UserBean<T> {
	private int success;
	private T data;

	public T getData() {
		return data;
	}

	public int getSuccess() {
		return success;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setSuccess(int success) {
		this.success = success;
	}
}
