/*
 * Reads the column with getLong; SQL NULL becomes 0, not null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class LongExtractor implements Extractor {
    @Override
    public Object get(ResultSet rs, Key key) throws SQLException {
        return rs.getLong(key.value());
    }
}
