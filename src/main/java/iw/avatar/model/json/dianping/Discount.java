/*
 * A serializable title-and-content pair, held in arrays by JDianpinActivity.discounts.
 */
package iw.avatar.model.json.dianping;

import java.io.Serializable;

public final class Discount implements Serializable {
	public String title;
	public String content;
}
