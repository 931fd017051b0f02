/*
 * Marker interface for the JSON model classes; extending Serializable lets them be serialized.
 */
package iw.avatar.model.json;

import java.io.Serializable;

public interface JsonModel extends Serializable {
}
