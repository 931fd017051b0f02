/*
 * Checks that query parsing splits parameters and keeps values as written, and that decodeUrl
 * turns percent escapes into characters.
 */
package com.a.a.net;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;

public class UrlUtilsTest {

    @Test
    public void splitsQueryAndDecodesEscapes() {
        // Four parameters go in and three come out: empty= stays with an empty value, and flag,
        // which has no '=', is not returned.
        List pairs = UrlUtils.parseQuery("?city=%E4%B8%8A%E6%B5%B7&page=2&empty=&flag");
        assertEquals(3, pairs.size());
        NameValuePair city = (NameValuePair) pairs.get(0);
        assertEquals("city", city.getName());
        assertEquals("上海", UrlUtils.decodeUrl(city.getValue()));
        assertEquals("", ((NameValuePair) pairs.get(2)).getValue());
    }

    @Test
    public void keepsEqualsSignsInAValueAndUnescapedChinese() {
        // The value keeps both trailing '=' signs, so only the first '=' separates name from
        // value.
        NameValuePair token = (NameValuePair) UrlUtils.parseQuery("?token=YWJjZA==&page=2").get(0);
        assertEquals("YWJjZA==", token.getValue());
        // Escaped and unescaped characters can be mixed; only the escape is decoded.
        assertEquals("上海路", UrlUtils.decodeUrl("上海%E8%B7%AF"));
    }
}
