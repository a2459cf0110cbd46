/*
 * Abstract callback that parses a JSON string with Gson into its type argument T, for delivery
 * through onSuccess, and carries an optional tag object.
 */
package app.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {
	@SuppressWarnings("unused")
	private Object tag;

	/**
	 * Read when the instance is created, so a subclass declared as extends JsonCallback<LoginBean>
	 * makes parseJson produce a LoginBean.
	 */
	private ParameterizedType typeToken = (ParameterizedType) getClass().getGenericSuperclass();

	public abstract void onSuccess(T result);

	@SuppressWarnings("unchecked")
	public T parseJson(String json) {
		T result = null;
		try {
			Type type = typeToken.getActualTypeArguments()[0];
			Gson gson = new Gson();
			result = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return this.tag;
	}
}
