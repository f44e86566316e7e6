/*
 * Reads the column with getDouble; SQL NULL becomes 0.0, not null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class DoubleExtractor implements Extractor {
    @Override
    public Object get(ResultSet rs, Key key) throws SQLException {
        return rs.getDouble(key.value());
    }
}
