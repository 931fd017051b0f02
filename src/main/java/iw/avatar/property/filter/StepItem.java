/*
 * A selectable entry pairing a display label with an Integer value, as StepList builds one per
 * label.
 */
package iw.avatar.property.filter;

import iw.avatar.property.PropertyItem;

public final class StepItem extends PropertyItem
{
    private String label;
    private Integer value;

    public StepItem(String label, Integer value)
    {
        this.label = label;
        this.value = value;
    }

    @Override
    public final String getName()
    {
        return label;
    }

    @Override
    public final Object getValue()
    {
        return value;
    }
}
