/*
 * Reads the column as text and splits it on commas into a fixed-size list; null or empty text
 * yields null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

class ListExtractor implements Extractor {
	@Override
	public Object get(ResultSet rs, Key key) throws SQLException {
		String fieldValue = rs.getString(key.value());
		if (StringUtils.isNotEmpty(fieldValue)) {
			// Items are not trimmed and trailing empty items are dropped: "a, b," gives ["a", "
			// b"].
			return  Arrays.asList(fieldValue.split(","));
		} else {
			return null;
		}
		
	}
}
