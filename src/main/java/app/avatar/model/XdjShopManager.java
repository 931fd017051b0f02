/*
 * A singleton that manages shop lists for XDJ results. The displayed list lives in a CacheList
 * from CacheRegistry, shopsById holds shops added through addShop, and removedShops holds shops
 * taken off the list. replaceShops starts a new session and must run before the other instance
 * methods, since it creates both maps. mergeShops rebuilds the list from the kept shops followed
 * by a new page. pickRandomShop draws from both, weighting each kept shop ten times as heavily as
 * a list entry.
 */
package app.avatar.model;

import iw.avatar.model.json.dianping.JDianpinXDJ;
import iw.avatar.model.json.dianping.JXDJResult;
import iw.avatar.util.CacheList;
import iw.avatar.util.CacheRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class XdjShopManager {
    private static XdjShopManager instance;

    private Map<Integer, XdjShopItem> shopsById;
    private Map<Integer, XdjShopItem> removedShops;
    private String sessionId;
    private boolean hasMore;
    /**
     * Stays the answer of pickRandomShop for as long as the list still contains it; clearPicked
     * resets it.
     */
    private XdjShopItem lastPicked = null;

    private XdjShopManager() {
    }

    public static XdjShopItem getShopAt(int position) {
        // Returns null for any position outside the current list.
        return position >= 0 && position < getShopList().size() ?
                                                (XdjShopItem) getShopList().get(position) : null;
    }

    public static XdjShopManager getInstance() {
        if (instance == null) {
            instance = new XdjShopManager();
        }

        return instance;
    }

    public static CacheList getShopList() {
        // Every call asks CacheRegistry for the same cache id, so all the static methods share one
        // list.
        return CacheRegistry.getInstance().getOrCreateCache(60);
    }

    public final void addShop(XdjShopItem xdjShopItem) {
        shopsById.put(xdjShopItem.getId(), xdjShopItem);
    }

    public final void replaceShops(JXDJResult jxdjResult) {
        // The new empty maps drop earlier kept and removed shops. The list is refilled from the
        // result only, so shopsById stays empty until addShop is called.
        this.shopsById = new HashMap<Integer, XdjShopItem>();
        this.removedShops = new HashMap<Integer, XdjShopItem>();
        sessionId = jxdjResult.session_id;
        hasMore = jxdjResult.has_more;
        getShopList().clear();
        if (jxdjResult.shop_list != null) {
            for (JDianpinXDJ jDianpinXDJ : jxdjResult.shop_list) {
                getShopList().add(new XdjShopItem(jDianpinXDJ));
            }
        }
    }

    public final void removeShopAt(int position) {
        XdjShopItem item;
        if (position >= 0 && position < getShopList().size()) {
            item = (XdjShopItem) getShopList().remove(position);
            if (item != null) {
                // The removed shop is recorded in removedShops and also dropped from shopsById.
                this.removedShops.put(item.getId(), item);
                this.shopsById.remove(item.getId());
            }
        }
    }

    public void removeShop(XdjShopItem shop) {
        // Only the map entry is removed; the list is left as it is.
        shopsById.remove(shop.getId());
    }

    public void mergeShops(JXDJResult jxdjResult) {
        hasMore = jxdjResult.has_more;

        getShopList().clear();
        // The list becomes the kept shops, in the map's iteration order, followed by the new
        // results; removed shops are then forgotten.
        getShopList().addAll(shopsById.values());

        if (jxdjResult.shop_list != null) {
            for (JDianpinXDJ jDianpinXDJ : jxdjResult.shop_list) {
                getShopList().add(new XdjShopItem(jDianpinXDJ));
            }
        }
        this.removedShops.clear();
    }

    public boolean hasMoreShops() {
        return hasMore;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean containsShop(int shopId) {
        return shopsById.get(shopId) != null;
    }

    public XdjShopItem pickRandomShop() {
        XdjShopItem selectedItem = null;
        // Reuses the previous pick while it is still in the list.
        if (!getShopList().contains(lastPicked)) {
            int size0 = getShopList().size();
            if (size0 != 0) {

                int size1 = shopsById.size();
                // Each list entry has weight 1 and each kept shop weight 10. With 5 list entries
                // and 2 kept shops, size is 25: rnd 0 to 4 picks a list entry, and rnd 5 to 24
                // maps through (rnd - 5) / 10 to kept shop 0 or 1.
                int size = size0 + 10 * (size1);
                int rnd = (int) (Math.random() * size);
                if (rnd < size0) {
                    selectedItem = getShopAt(rnd);
                } else {
                    int index = (rnd-size0) / 10;
                    XdjShopItem[] shopItems =
                        shopsById.values().toArray(new XdjShopItem[0]);
                    selectedItem = shopItems[index];
                }

                lastPicked = selectedItem;
                selectedItem = lastPicked;
            }
        } else {
            selectedItem = lastPicked;
        }

        return selectedItem;
    }

    public void clearPicked() {
        lastPicked = null;
    }

    public Set<Integer> getShopIds() {
        // Returns the map's own key set, not a copy.
        return shopsById.keySet();
    }

    public Set<Integer> getRemovedShopIds() {
        return removedShops.keySet();
    }
}
