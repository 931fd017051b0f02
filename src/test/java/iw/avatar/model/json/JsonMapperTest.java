/*
 * Tests JsonMapper.fromJson, which fills a model's fields from a JSONObject: numbers, strings, a
 * nested object, dates with or without milliseconds, and arrays of models. A null object gives
 * null, and the removal of a field such as desc raises a ServerException with code 10.
 */
package iw.avatar.model.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import iw.avatar.c.ServerException;
import iw.avatar.model.json.mtime.JDayTimeFee;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    /**
     * STATUS has no comment_count key. Its ctime has milliseconds and its lasttime has none, so
     * both date forms are exercised.
     */
    private static final String STATUS = "{\"_id\":\"s1\",\"aid\":7,\"atype\":\"dianping\",\"thumbnail_pic\":\"\","
            + "\"desc\":\"好吃\",\"url\":\"\",\"ctime\":\"2026-12-01 08:30:15.250\",\"lasttime\":\"2026-12-02 09:00:00\","
            + "\"loc\":{\"lng\":121.47,\"lat\":31.23}}";

    @Test
    public void fillsFieldsNestedModelsAndDates() throws Exception {
        JStatus s = (JStatus) JsonMapper.fromJson(JStatus.class, new JSONObject(STATUS));
        assertEquals("s1", s._id);
        assertEquals(7, s.aid);
        // The absent comment_count reads as 0 rather than failing, unlike the absent desc in the
        // next test.
        assertEquals(0, s.comment_count);
        assertEquals(31.23, s.loc.lat, 1e-9);
        Calendar c = Calendar.getInstance();
        c.setTime(s.ctime);
        // The text's hour 8 and fraction .250 read back unchanged in the default calendar.
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(250, c.get(Calendar.MILLISECOND));
        c.setTime(s.lasttime);
        assertEquals(2, c.get(Calendar.DAY_OF_MONTH));
        assertNull(JsonMapper.fromJson(JStatus.class, null));
    }

    @Test
    public void missingRequiredFieldIsServerError() throws Exception {
        JSONObject o = new JSONObject(STATUS);
        o.remove("desc");
        try {
            JsonMapper.fromJson(JStatus.class, o);
            fail();
        } catch (ServerException e) {
            assertEquals(10, e.getCode());
        }
    }

    @Test
    public void fillsArraysOfModels() throws Exception {
        // Each element of the time_fee array becomes a JDayTimeFee element model, in the same
        // order as the JSON.
        JDayTimeFee day = (JDayTimeFee) JsonMapper.fromJson(JDayTimeFee.class, new JSONObject(
                "{\"day\":\"2026-12-17\",\"time_fee\":[{\"time\":\"19:30\",\"edition\":\"3D\",\"fee\":\"60\"},"
                + "{\"time\":\"21:40\",\"edition\":\"2D\",\"fee\":\"45\"}]}"));
        assertEquals(2, day.time_fee.length);
        assertEquals("21:40", day.time_fee[1].time);
        assertEquals("45", day.time_fee[1].fee);
    }
}
