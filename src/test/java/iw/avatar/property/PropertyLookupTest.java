/*
 * Checks three lookups: pinyin spellings of city names, an AreaList tree built from a JArea parsed
 * by JsonMapper, and PropertyManager values keyed by city name.
 */
package iw.avatar.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import iw.avatar.model.json.JsonMapper;
import iw.avatar.model.json.dianping.JArea;
import iw.avatar.property.area.AreaItem;
import iw.avatar.property.area.AreaList;
import iw.avatar.property.area.AreaSelection;
import iw.avatar.property.area.DistrictItem;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PropertyLookupTest {

    @Test
    public void cityNamesAreSpelledInPinyin() {
        // The full name is the whole pinyin, "shanghai", and the first name is the initials, "sh";
        // 西安 gives "xa" the same way.
        PersonName name = new AreaSelection(21, "上海", "sh").getSource();
        assertEquals("shanghai", name.getFullName());
        assertEquals("sh", name.getFirstName());
        assertEquals("xa", PersonNames.parse("西安").getFirstName());
    }

    @Test
    public void areaTreeFindsDistrictsAndFallsBackToTheArea() throws Exception {
        JArea area = (JArea) JsonMapper.fromJson(JArea.class, new JSONObject(
                "{\"name\":\"浦东新区\",\"id\":3,\"districts\":[{\"name\":\"陆家嘴\",\"id\":31,\"longitude\":121.5,"
                + "\"latitude\":31.24,\"weight\":1},{\"name\":\"张江\",\"id\":32,\"longitude\":121.6,\"latitude\":31.2,\"weight\":2}]}"));
        // The tree has one group, the area with id 3, whose children are its two districts at
        // indices 0 and 1.
        AreaList tree = new AreaList(Arrays.asList(area));
        assertEquals(2, tree.countChildren(0));
        DistrictItem d = tree.findDistrict("张江");
        assertEquals(32, d.getValue());
        // A district name that is not in the tree gives null.
        assertNull(tree.findDistrict("徐家汇"));
        // Child indices 2 and -1 fall outside the two districts, and both give the group item
        // itself, whose value is the area id 3.
        assertSame(tree.getGroupItem(0), tree.getChildItem(0, 2));
        assertEquals(3, ((AreaItem) tree.getChildItem(0, -1)).getValue());
    }

    @Test
    public void entryValuesAreLookedUpByCityName() {
        assertEquals(2, PropertyManager.getEntryValue(RuntimeEnvironment.getApplication(), "上海"));
        // 上海 maps to 2, and an unknown name gives -1.
        assertEquals(-1, PropertyManager.getEntryValue(RuntimeEnvironment.getApplication(), "火星"));
        Pair first = (Pair) PropertyManager.getThirdEntries(RuntimeEnvironment.getApplication()).get(0);
        assertEquals(0, first.value);
    }
}
