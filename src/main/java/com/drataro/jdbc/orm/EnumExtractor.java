/*
 * Resolves the column to a constant of the given enum class, matching on the property the key's
 * enumValue names; if nothing matches, the result is null.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

class EnumExtractor implements Extractor {
    private final Class clazz;
    
    public EnumExtractor(Class clazz) {
        this.clazz = clazz;
    }
    
	@Override
	public Object get(ResultSet rs, Key key) throws SQLException {
        switch (key.enumValue()) {
            // getInt turns SQL NULL into 0, which matches a constant whose id or ordinal is 0.
            case ID:
                return EnumUtils.getById(rs.getInt(key.value()), clazz);
            case CODE:
                return EnumUtils.getByCode(rs.getString(key.value()), clazz);
            default:
                return EnumUtils.getByNameIgnoreCase(rs.getString(key.value()), clazz);
        }
	}
}
