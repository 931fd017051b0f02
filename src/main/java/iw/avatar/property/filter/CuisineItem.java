/*
 * A fixed cuisine choice whose display name and value are the same text, so choosing it yields the
 * label itself.
 */
package iw.avatar.property.filter;

import iw.avatar.property.PropertyItem;

public final class CuisineItem extends PropertyItem
{
    private String text;

    public CuisineItem(String text)
    { this.text = text; }

    @Override
    public final String getName()
    { return text; }

    @Override
    public final Object getValue() { return text; }
}
