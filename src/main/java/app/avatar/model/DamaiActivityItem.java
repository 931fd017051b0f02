/*
 * An ActivityItem backed by a JDamaiActivity record, created either from a ticket id alone or by
 * copying a JBaseDamaiActivity summary. Getters read the record directly. The text helpers turn
 * its time and price arrays into display strings and fall back to a placeholder when there is
 * nothing to show. Equality rests on the ticket id alone.
 */
package app.avatar.model;

import iw.avatar.location.Location;
import iw.avatar.model.enums.ContentSource;
import iw.avatar.model.enums.EventType;
import iw.avatar.model.json.JMActivity;
import iw.avatar.model.json.damai.JBaseDamaiActivity;
import iw.avatar.model.json.damai.JDamaiActivity;
import iw.avatar.util.DateUtils;

public final class DamaiActivityItem extends ActivityItem {

    public DamaiActivityItem(int ticketId) {
        super(ContentSource.Damai);

        // The damai field's initializer runs before this constructor body, so the record already
        // exists here even though the field is declared at the end of the class.
        this.damai.ticket_id = ticketId;
    }

    public DamaiActivityItem(JBaseDamaiActivity baseActivity) {
        super(ContentSource.Damai);
        // Only the summary fields are copied; poster_url, tel, price, description and the
        // coordinates keep their defaults unless setActivity later replaces the whole record.
        this.damai.ticket_id = baseActivity.ticket_id;
        this.damai.show_name = baseActivity.show_name;
        this.damai.small_poster_url = baseActivity.small_poster_url;
        this.damai.category = baseActivity.category;
        this.damai.place = baseActivity.place;
        this.damai.time = baseActivity.time;

        // The category is derived only here; the ticket id constructor leaves it null.
        category = EventType.fromLabel(damai.category);
    }

    @Override
    protected final JMActivity getActivity() {
        return this.damai;
    }

    @Override
    protected final void setActivity(JMActivity activity) {
        this.damai = (JDamaiActivity) activity;
    }

    public final boolean hasTimes() {
        // True only with three or more time entries, not with just any entry.
        return damai.time != null && damai.time.length > 2;
    }

    @Override
    public final String getSmallPicUrl() {
        return damai.small_poster_url;
    }

    @Override
    public final String getLargePicUrl() {
        return this.damai.poster_url;
    }

    @Override
    public final int getId() {
        return this.damai.ticket_id;
    }

    @Override
    public final String getTel() {
        return FormatUtils.join(this.damai.tel, " ");
    }

    @Override
    public final boolean equals(Object obj) {
        return obj.getClass() == this.getClass()
                && this.damai.ticket_id == ((DamaiActivityItem) obj).damai.ticket_id;
    }

    public final String getTimeText() {
        String timeText = "";

        // Each entry is parsed with DateUtils.dateTimeFormat and reformatted as a full date. An
        // entry that fails to parse is appended as it is, and every entry ends with a newline.
        for (String timeItem : this.damai.time) {
            try {
                timeText = timeText +
                                FormatUtils.formatFullDate(
                                    DateUtils.dateTimeFormat.parse(timeItem));
            } catch (Exception e) {
                timeText += timeItem;
            }

            timeText += "\n";
        }

        // An empty time array yields the placeholder rather than an empty string.
        return timeText.length() == 0 ? "暂无" : timeText;
    }

    public final String getFirstTwoTimes() {
        String firstTwoTimes = "";
        try {
            if (this.damai.time.length > 0) {
                firstTwoTimes += FormatUtils.reformatDate(this.damai.time[0]);
            }

            if (this.damai.time.length > 1) {
                // Two entries give "first  至\nsecond", each reformatted, and any further entries
                // are ignored. If reformatting throws, the exception is swallowed and the text
                // built so far is kept.
                firstTwoTimes += "  至\n" + FormatUtils.reformatDate(this.damai.time[1]);
            }
        } catch (Exception e) {
        }

        return firstTwoTimes.length() == 0 ? "暂无" : firstTwoTimes;
    }

    public final String getPriceText() {
        String priceText = FormatUtils.join(this.damai.price, " ");
        // Only an empty joined string becomes the placeholder; a null result from join is returned
        // unchanged.
        return priceText != null && priceText.length() == 0 ? "暂无" : priceText;
    }

    public final String getFirstLastPrice() {
        int size = damai.price.length;
        String firstLastPrice = "";
        if (size > 0) {
            firstLastPrice = firstLastPrice + damai.price[0];
        }

        if (size > 1) {
            // Shows only the first and last entries, so prices {80, 180, 280} give "80  至\n280"; a
            // single price is shown on its own.
            firstLastPrice = firstLastPrice + "  至\n" + this.damai.price[size - 1];
        }

        return firstLastPrice.length() == 0 ? "暂无" : firstLastPrice;
    }

    public final boolean hasPrices() {
        // Like hasTimes, this requires more than two entries.
        return this.damai.price != null && this.damai.price.length > 2;
    }

    @Override
    public final String getTitle() {
        return this.damai.show_name;
    }

    public final String getShowName() {
        return this.damai.show_name;
    }

    // 节目介绍
    public final String getShowDescription() {
        return this.damai.show_description;
    }

    public final String getPlace() {
        return this.damai.place;
    }

    @Override
    public final Location getLocation() {
        // Location takes the longitude first, then the latitude.
        return new Location(this.damai.longitude, this.damai.latitude);
    }

    @Override
    public final String getAddress() {
        return this.damai.place;
    }

    private EventType category;
    private JDamaiActivity damai = new JDamaiActivity();
}
