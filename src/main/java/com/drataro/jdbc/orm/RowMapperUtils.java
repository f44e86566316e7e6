package com.drataro.jdbc.orm;

import org.springframework.jdbc.core.RowMapper;

/**
 * Static entry point sharing one factory and its cache.
 */
public final class RowMapperUtils {
	private static RowMapperFactory factory;

	public static <T>RowMapper<T> getRowMapper(Class<T> clzz) {
		// Lazy initialisation without synchronisation; concurrent first calls may create separate
		// factories.
		if (factory == null) {
			factory = new RowMapperFactory();
		}
		return factory.create(clzz);
	}


}
