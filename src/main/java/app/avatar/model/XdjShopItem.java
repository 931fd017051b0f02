/*
 * A DianpinActivityItem built from a JDianpinXDJ entry; it keeps the entry so that it can expose
 * the entry's seduction and suggestion text.
 */
package app.avatar.model;

import iw.avatar.model.json.dianping.JDianpinXDJ;

public final class XdjShopItem extends
                   DianpinActivityItem {

    public XdjShopItem(JDianpinXDJ jdpXdj) {
        super(jdpXdj);
        this.xdj = jdpXdj;
    }

    public final String getSeduction() {
            return xdj.xdj_seduction;
        }

    public final String getSuggestion() {
            return xdj.xdj_suggestion;
        }

    private JDianpinXDJ xdj;
}
