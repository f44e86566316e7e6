/*
 * Turns the result set's current row into one object of type T.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;

interface ResultSetMapper<T> {
	T process(ResultSet rs) throws SQLException;
}
