/*
 * Holds one selectable area by id, with its name, tag, optional area tree and the set of content
 * sources enabled for it. Equality and hashing use only the id, so two selections with the same id
 * match whatever their names. Only the three-argument constructor allocates the channel flags and
 * parses the name into a PersonName.
 */
package iw.avatar.property.area;

import iw.avatar.model.enums.ContentSource;
import iw.avatar.property.PersonName;
import iw.avatar.property.PersonNames;

import java.io.Serializable;

public final class AreaSelection implements Serializable
{
    private AreaList area;
    private int id;
    private String name, tag;
    private boolean[] channels;
    private PersonName source;

    public AreaSelection(int id)
    { this.id = id; }

    public AreaSelection(int id, String name, String tag)
    {
        this.id = id;
        this.name = name;
        this.tag = tag;

        channels = new boolean[5];
        source = PersonNames.parse(name);
    }

    // one bit per content source
    public final void setChannels(int bitMask)
    {
        // Each flag is stored at the slot given by its source's code, so every code must lie in
        // 0..4; e.g. bitMask 0x5 enables Dianpin and Damai and clears the other three.
        channels[ContentSource.Dianpin.getCode()] = (bitMask & 0x1) != 0;
        channels[ContentSource.MTime.getCode()] = (bitMask & 0x2) != 0;
        channels[ContentSource.Damai.getCode()] = (bitMask & 0x4) != 0;
        channels[ContentSource.GroupOn.getCode()] = (bitMask & 0x8) != 0;
        channels[ContentSource.Douban.getCode()] = (bitMask & 0x10) != 0;
    }

    public final void setArea(AreaList a)
    { area = a; }

    public final boolean isAreaUnset()
    { return area == null; }

    public final boolean isChannelEnabled(ContentSource src)
    { return channels[src.getCode()]; }

    public final AreaList getArea()
    { return area; }

    public final String getName()
    { return name; }

    public final int getId()
    { return id; }

    public final String getTag()
    { return tag; }

    @Override
    public final boolean equals(Object obj)
    { return obj != null && obj.getClass() == getClass() && ((AreaSelection) obj).id == id; }

    @Override
    public final int hashCode()
    { return id; }

    public final PersonName getSource()
    { return source; }

    @Override
    public final String toString()
    { return name; }
}
