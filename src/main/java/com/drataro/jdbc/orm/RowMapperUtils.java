package com.drataro.jdbc.orm;

import org.springframework.jdbc.core.RowMapper;

/**
 * Static entry point sharing one factory and its cache.
 */
public final class RowMapperUtils {
	private static RowMapperFactory factory;

	public static synchronized <T>RowMapper<T> getRowMapper(Class<T> clzz) {
		// Lazy initialisation; synchronized so concurrent first calls share one fully built factory.
		if (factory == null) {
			factory = new RowMapperFactory();
		}
		return factory.create(clzz);
	}


}
