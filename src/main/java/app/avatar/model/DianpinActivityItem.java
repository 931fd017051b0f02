/*
 * An ActivityItem backed by a JDianpinActivity record. Each constructor turns a different input (a
 * bare shop id, a base activity, a simple activity or an XDJ entry) into that record through the
 * matching JDianpinActivity constructor. The getters then read shop details, scores, discounts and
 * special foods straight from the record, and equality compares shop ids. The record can be
 * swapped through setActivity.
 */
package app.avatar.model;

import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.dianping.Discount;
import iw.avatar.model.json.dianping.JBaseDianpinActivity;
import iw.avatar.model.json.dianping.JDianpinActivity;
import iw.avatar.model.json.dianping.JDianpinXDJ;
import iw.avatar.model.json.dianping.JDianpingSpecialFood;
import iw.avatar.model.json.dianping.JSimpleDianpinActivity;

public class DianpinActivityItem extends ActivityItem{

    public DianpinActivityItem(int shopId) {
          super(ContentSource.Dianpin);

        this.dianpin = new JDianpinActivity();
        // Only the shop id is set; every other field keeps its default until the record is
        // replaced.
        this.dianpin.shop_id = shopId;
    }

    public DianpinActivityItem(JBaseDianpinActivity baseDianpinActivity) {
        super(ContentSource.Dianpin);
        this.dianpin = new JDianpinActivity(baseDianpinActivity);
    }

    public DianpinActivityItem(JSimpleDianpinActivity simpleDianpinActivity) {
        super(ContentSource.Dianpin);

        this.dianpin = new JDianpinActivity(simpleDianpinActivity);
    }

    public DianpinActivityItem(JDianpinXDJ jdpXdj) {
        super(ContentSource.Dianpin);
        this.dianpin = new JDianpinActivity(jdpXdj);
    }

    @Override
    protected final JMActivity getActivity() {
        return this.dianpin;
    }

    @Override
    protected final void setActivity(JMActivity activity) {
        // The cast throws ClassCastException for any JMActivity that is not a JDianpinActivity.
        this.dianpin = (JDianpinActivity) activity;
    }




    @Override
    public final String getSmallPicUrl() {
        // The small and large pictures both use the same image_url.
        return this.dianpin.image_url;
    }

    @Override
    public final String getLargePicUrl() {
        return this.dianpin.image_url;
    }

    @Override
    public final int getId() {
        return this.dianpin.shop_id;
    }

    @Override
    public final String getTel() {
        return this.dianpin.tel;

    }

    @Override
    public boolean equals(Object obj) {
        // getClass must match exactly, so a subclass such as XdjShopItem is never equal to a plain
        // DianpinActivityItem with the same shop id.
        return obj.getClass() == this.getClass()
                && this.dianpin.shop_id == ((DianpinActivityItem) obj).dianpin.shop_id;
    }

    @Override
    public final String getTitle() {
        return this.dianpin.name;
    }

    public final String getName() {
        return this.dianpin.name;
    }

    public final String getAreaName() {
        return this.dianpin.area_name;
    }

    public final String getTags() {
        return this.dianpin.tags;
    }

    public final String getCookStyle() {
        return this.dianpin.cook_style;
    }

    public final String getBusInfo() {
        return this.dianpin.businfo;
    }

    public final int getAverageCost() {
        return this.dianpin.averagecost;
    }

    @Override
    public final String getAddress() {
        return this.dianpin.address;
    }

    public final int getStarLevel() {
        return this.dianpin.starlevel;
    }

    public final String getDescription() {
        return this.dianpin.description;
    }

    public final String getRecommend() {
        return this.dianpin.recommend;
    }

    @Override
    public final Location getLocation() {
        return new Location(this.dianpin.longitude, this.dianpin.latitude);
    }

    //大众点评三项评分
        public final int getScore1() {
            return this.dianpin.score1;
        }

        public final int getScore2() {
            return this.dianpin.score2;
        }


        public final int getScore3() {
            return this.dianpin.score3;
        }

        //优惠
        public final boolean hasDiscounts() {
            // has_discounts is an int, and any positive value counts as having discounts.
            return this.dianpin.has_discounts > 0;
        }

        public final Discount[] getDiscounts() {
            return this.dianpin.discounts;
        }

        //特色美食
        public final JDianpingSpecialFood[] getSpecialFood() {
            return this.dianpin.special_food;
        }




    private JDianpinActivity dianpin;
}
