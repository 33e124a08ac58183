/*
 * Turns one text line into a record of six '|'-separated fields plus optional trailing data, and
 * turns a record back into its field line.
 */
package com.cyvevel.common.android.license;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * A record parsed from '|'-separated fields, optionally followed by extra data
 * after a ':'.
 */
public class WallpaperRecord {
	public String data;

	public String name;
	public String label;
	public String value;
	public int id;
	public int flags;
	public long time;

	public int code;

	public static WallpaperRecord parse(String s, String label) {
		String data;
		// Only the first ':' splits the line and later colons stay in data, e.g.
		// "3|1|a|b|c|100:x:y" gives id 3, time 100 and data "x:y".
		int colon = s.indexOf(':');
		if (-1 == colon) {
			data = "";
		} else {
			String fields = s.substring(0, colon);
			if (colon >= s.length())
				data = "";
			else
				data = s.substring(colon + 1);
			s = fields;
		}
		// The quoted pattern matches a literal pipe. Fields past the sixth are ignored, and a
		// non-numeric id, flags or time throws NumberFormatException.
		String values[] = TextUtils.split(s, Pattern.quote("|"));
		if (values.length < 6)
			throw new IllegalArgumentException("Wrong number of fields.");
		WallpaperRecord result = new WallpaperRecord();
		result.data = data;
		result.id = Integer.parseInt(values[0]);
		result.flags = Integer.parseInt(values[1]);
		result.name = values[2];
		result.label = values[3];
		result.value = values[4];
		result.time = Long.parseLong(values[5]);
		// code is read from the same field as id, so after parse both hold the same value.
		result.code = Integer.parseInt(values[0]);
		return result;
	}

	/**
	 * Writes only the six fields, so data and code are not carried into the string.
	 */
	public String toString() {
		return TextUtils.join("|", new Object[] { id, flags, name, label,
				value, time });

	}
}
