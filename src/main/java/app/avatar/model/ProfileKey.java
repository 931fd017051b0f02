/*
 * A serializable name and value pair; when it is constructed, the name is also parsed into a
 * PersonName property.
 */
package app.avatar.model;

import iw.avatar.property.PersonName;
import iw.avatar.property.PersonNames;

import java.io.Serializable;

public final class ProfileKey implements Serializable {
    private String name;
    private String value;
    private PersonName property;

    public ProfileKey(String name, String value) {
        this.name = name;
        this.value = value;
        // The property is derived from the name only here, once.
        this.property = PersonNames.parse(name);
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final PersonName getProperty() {
        return property;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;

        if (obj instanceof ProfileKey) {
            ProfileKey other = (ProfileKey) obj;
            // ProfileKeys are equal when both name and value match; the parsed property is not
            // compared.
            result = other.name.equals(this.name)
                    && other.value.equals(this.value);
        } else {
            // Any object that is not a ProfileKey falls back to Object.equals, that is, identity.
            result = super.equals(obj);
        }

        return result;
    }
}
