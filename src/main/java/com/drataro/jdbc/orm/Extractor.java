/*
 * Reads the one column named by the key's value into a Java object.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

interface Extractor {
	Object get(ResultSet rs, Key key) throws SQLException;
}
