/*
 * Reads the column with getFloat; SQL NULL becomes 0.0f, not null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class FloatExtractor implements Extractor {
    @Override
    public Object get(ResultSet rs, Key key) throws SQLException {
        return rs.getFloat(key.value());
    }
}
