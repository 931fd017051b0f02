/*
 * Builds a two-level list for PropertyTreeSource in which cinemas are grouped by district and the
 * groups are ordered by distance from the current location. setRecords copies the list and calls
 * regroup. regroup sorts the records by district, cuts them into PlaceGroup runs and averages each
 * run's coordinates. A child is then found at its group's start index plus the child offset in the
 * sorted record list.
 */
package app.avatar.model;

import android.content.Context;

import iw.avatar.activity.adapter.PropertyTreeSource;
import iw.avatar.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 负责组织多层次结构的地点列表
public final class GroupedPlaceAdapter implements PropertyTreeSource {

    /**
     * Package-visible so that PlaceGroup can pass it to AppState when it asks for the current
     * location.
     */
    Context context;

    // 原始电影院列表
    private List<CinemaItem> records;

    // 合并后，区域列表
    private List<PlaceGroup> groups;

    public GroupedPlaceAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<PlaceGroup>();
    }

    // 根据电影院列表生成区域列表
    private void regroup() {
        // Sorting first puts equal districts next to each other, which the single pass below needs
        // in order to form one contiguous group per district.
        Collections.sort(this.records, new PlaceNameComparator(this));

        PlaceGroup placeGroup = null;
        groups.clear();
        int count = records.size();
        String lastPlaceName = null;
        for (int i = 0; i < count; i++) {
            CinemaItem record = records.get(i);
            String currentPlaceName = record.getDistrict();
            // Records without a district are skipped and belong to no group.
            if (currentPlaceName == null || currentPlaceName.length() == 0) {
                continue;
            }

            // 地点不同时新建分组
            if (currentPlaceName != null && currentPlaceName.length() > 0
                    && !currentPlaceName.equals(lastPlaceName)) {

                placeGroup = new PlaceGroup(this);
                groups.add(placeGroup);
                placeGroup.name = currentPlaceName;
                placeGroup.startIndex = i;
                // startIndex is the record's position in the sorted list, so a group's members are
                // records[startIndex] through records[startIndex + count - 1].
                placeGroup.validCount = 0;
            }

            // 累计经度纬度
            Location location = record.getLocation();
            if (location.isValid()) {
                // Keeps a running mean over records with valid locations. For latitudes 30 and 32,
                // the first gives 30 with validCount 1, and the second gives (30 * 1 + 32) / 2 =
                // 31.
                placeGroup.latitude = (placeGroup.latitude * placeGroup.validCount + location.getLatitude())
                        / (placeGroup.validCount + 1);

                placeGroup.longitude = (placeGroup.longitude * placeGroup.validCount + location
                        .getLongitude()) / (placeGroup.validCount + 1);
                placeGroup.validCount++;
            }

            // count includes records whose location is invalid, so it can exceed validCount.
            placeGroup.count++;
            lastPlaceName = currentPlaceName;
        }

        // 按照与当前位置的距离排序
        Collections.sort(groups);
    }

    @Override
    public int countGroups() {
        return this.groups.size();
    }

    @Override
    public int countChildren(int group) {
        return (((PlaceGroup) groups.get(group))).count;
    }

    @Override
    public Object getGroupItem(int group) {
        return (((PlaceGroup) groups.get(group))).name;
    }

    @Override
    public Object getChildItem(int group, int child) {
        return getRecord(group, child);

    }

    @SuppressWarnings("unchecked")
    public void setRecords(List object) {
        // A null list is ignored, leaving the previous records and groups in place.
        if (object != null) {
            this.records = new ArrayList<CinemaItem>();
            records.addAll(object);
            regroup();
        }
    }

    public CinemaItem getRecord(int group, int child) {
        PlaceGroup placeGroup = groups.get(group);
        return records.get(placeGroup.startIndex + child);
    }

    public void clearAll() {
        if (this.records != null) {
            this.records.clear();
        }

        if (this.groups != null) {
            this.groups.clear();
        }
    }
}
