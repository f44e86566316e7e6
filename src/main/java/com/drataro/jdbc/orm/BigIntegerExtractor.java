/*
 * Reads the column as a BigDecimal and converts it exactly: 12.0 gives 12, 12.5 throws
 * ArithmeticException, and SQL NULL gives null.
 */
package com.drataro.jdbc.orm;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

class BigIntegerExtractor implements Extractor {
	@Override
	public Object get(ResultSet rs, Key key) throws SQLException {
		BigDecimal val = rs.getBigDecimal(key.value());
		if (val == null) {
			return null;
		}
		return val.toBigIntegerExact();
	}
}
