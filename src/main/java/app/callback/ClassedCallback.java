/*
 * Abstract callback that records the runtime Class of its type argument and carries an optional
 * tag object alongside the onSuccess result.
 */
package app.callback;

import java.lang.reflect.ParameterizedType;

public abstract class ClassedCallback<T> {

	private Class type;
	private Object tag;

	/**
	 * Works only when a subclass fixes T to a plain class, such as new ClassedCallback<Foo>(){};
	 * otherwise one of the casts throws.
	 */
	public ClassedCallback() {
		// 获取当前new的对象的泛型的父类类型
		ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
		// 获取第一个类型参数的真实类型
		type = (Class<T>) pt.getActualTypeArguments()[0];
	}

	public abstract void onSuccess(T result);

	/**
	 * Returns the resolved Class of T.
	 */
	public Class getType() {
		return this.type;
	}

	public Object getTag() {
		return this.tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
