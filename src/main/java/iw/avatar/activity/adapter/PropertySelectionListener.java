/*
 * Receives the new selection from PropertyTreeAdapter.setSelected; it may be null.
 */
package iw.avatar.activity.adapter;

import iw.avatar.property.NamedValue;

public interface PropertySelectionListener {

    void onItemSelected(NamedValue namedValue);
    
}
