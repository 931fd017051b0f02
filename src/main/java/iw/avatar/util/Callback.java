/*
 * Single-method interface through which a result is handed back as a plain Object.
 */
package iw.avatar.util;

public interface Callback {

	public void onResult(Object result);
}
