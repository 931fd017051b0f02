/*
 * Static helpers for URL text: splitting a query string into name-value pairs, and
 * percent-decoding a string through UTF-8 bytes.
 */
package com.a.a.net;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 关于URL的工具类
 */
public final class UrlUtils {

	/**
	 * 将URL的Query部分分解成键值对的列表
	 */
	public static List parseQuery(String query) {
		if(query != null && query.startsWith("?")) {
			query = query.substring(1);
		}

		List pairs = new ArrayList();

		// Example: "?a=1&b=&c" gives a=1 and b=""; "c" has no '=' and is dropped. Values are not
		// decoded.
		if (query == null || query.equals("")) return pairs;

		String[] quList = query.split("&");

		for (String s : quList)
		{
			if (s == null || s.equals("")) continue;
			int pos = s.indexOf('=');
			if (pos < 0)
				continue;
			// 保留空值，例如 "key="
			String[] pair = s.split("=", 2);
			// With limit 2, later '=' signs stay in the value, so "a=b=c" gives a="b=c".
			pairs.add(new BasicNameValuePair(pair[0], pair[1]));
		}

		return pairs;
	}

	/**
	 * 解码URL部分
	 */
	public static String decodeUrl(String s) {
		int l = 0;
		// Counts output characters, with each "%XX" counted as one, to size the buffer: "a%20b"
		// gives 3, so 9 bytes.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%') i += 2;
			l++;
		}

		// 每个UTF-16字符在UTF-8中最多占3个字节
		byte[] bb = new byte[l * 3];
		int j = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '%') {
				String cs = s.substring(i, i + Character.charCount(s.codePointAt(i)));
				byte[] cb = cs.getBytes(Charset.forName("UTF-8"));
				System.arraycopy(cb, 0, bb, j, cb.length);
				j += cb.length;
				i += cs.length() - 1;
			} else {
				// Each '%' needs two hex digits after it, or charAt or Integer.valueOf throws;
				// "%20" writes byte 0x20.
				char s1 = s.charAt(i + 1);
				char s2 = s.charAt(i + 2);
				String ts = "" + s1 + s2;
				int tmp = Integer.valueOf(ts,16).intValue();
				bb[j++] = (byte)tmp;
				i += 2;
			}
		}

		String ss = "";
		try {
			ss = new String(bb, 0, j, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ss;
	}

}
