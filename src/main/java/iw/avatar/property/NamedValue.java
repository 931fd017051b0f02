/*
 * A serializable name and value pair, implemented by property items and property sections.
 */
package iw.avatar.property;

import java.io.Serializable;

public interface NamedValue extends Serializable {
    String getName();

    Object getValue();
}
