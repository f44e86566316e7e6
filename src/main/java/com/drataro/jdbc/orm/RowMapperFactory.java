/*
 * Adapts the two mapper factories to Spring's RowMapper and caches one mapper per type. Interfaces
 * go to the proxy-based factory and other classes to the field-based one.
 */
package com.drataro.jdbc.orm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.RowMapper;

public class RowMapperFactory {
	
	private ConcurrentHashMap<Class<?>, RowMapper<?>> cache;
	private ResultSetMapperFactory rsmInterface;
	private ResultSetMapperFactory rsmClass;

	public RowMapperFactory() {
		cache = new ConcurrentHashMap<Class<?>, RowMapper<?>>();
		rsmInterface = new InterfaceBasedResultSetMapperFactory();
		rsmClass = new ClassBasedResultSetMapperFactory();
	}

	public <T>RowMapper<T> create(final Class<T> clazz) {
		if (!cache.containsKey(clazz)) {
			cache.putIfAbsent(clazz, new RowMapper<T>() {
				// This is set when the RowMapper is built, so inspection errors surface from
				// create rather than at the first row. mapRow ignores rowNum and maps whatever row
				// the cursor is on.
				ResultSetMapper<T> mapper = getResultSetMapper(clazz);
				public T mapRow(ResultSet rs, int rowNum) throws SQLException {
					return mapper.process(rs);
				}
			});
		}
		return (RowMapper<T>)cache.get(clazz);
	}
	
	private <T> ResultSetMapper<T> getResultSetMapper(Class<T> clazz)
	{
		if (clazz.isInterface()) {
			return rsmInterface.create(clazz);
		} else {
			return rsmClass.create(clazz);
		} 
	}

}
