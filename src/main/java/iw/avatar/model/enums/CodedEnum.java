/*
 * Common contract for enums that expose a numeric code, made serializable by extension.
 */
package iw.avatar.model.enums;

import java.io.Serializable;

public interface CodedEnum extends Serializable {

	public abstract int getCode();
}
