/*
 * Read-only wrapper over a parsed JAlliance that exposes its display name, link and image link,
 * and whose toString returns the display name.
 */
package iw.avatar.property;

import iw.avatar.model.json.JAlliance;

public final class AllianceInfo {
    /**
     * Must be non-null, since every getter reads straight through to it.
     */
    private JAlliance alliance;

    public AllianceInfo(JAlliance alliance) {
        this.alliance = alliance;
    }

    public final String getDisplayName() {
        return this.alliance.display_name;
    }

    public final String getUrl() {
        return this.alliance.url;
    }

    public final String getImageUrl() {
        return this.alliance.image_url;
    }

    @Override
    public final String toString() {
        return this.alliance.display_name;
    }
}
