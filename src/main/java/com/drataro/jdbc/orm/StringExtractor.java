/*
 * Reads the column with getString; SQL NULL yields null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class StringExtractor implements Extractor {
	@Override
	public Object get(ResultSet rs, Key key) throws SQLException {
		return rs.getString(key.value());
	}
}
