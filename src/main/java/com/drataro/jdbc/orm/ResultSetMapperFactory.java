/*
 * Produces a result set mapper for a given class or interface.
 */
package com.drataro.jdbc.orm;

interface ResultSetMapperFactory {
	<T>ResultSetMapper<T> create(Class<T> clazz);
}
