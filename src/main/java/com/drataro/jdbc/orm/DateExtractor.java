/*
 * Reads the column as a java.sql.Timestamp, which is a java.util.Date subtype; SQL NULL yields
 * null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class DateExtractor implements Extractor {
	@Override
	public Object get(ResultSet rs, Key key) throws SQLException {
		return rs.getTimestamp(key.value());
	}
}
