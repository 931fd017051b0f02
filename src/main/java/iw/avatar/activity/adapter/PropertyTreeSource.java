/*
 * Index-based source of groups and their children for PropertyTreeAdapter; it extends
 * Serializable, so implementations must be serializable.
 */
package iw.avatar.activity.adapter;

import java.io.Serializable;

public interface PropertyTreeSource extends Serializable {

    int countGroups();
    
    int countChildren(int group);
    
    Object getGroupItem(int group);
    
    Object getChildItem(int group, int child);
    
}
