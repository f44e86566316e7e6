/*
 * Builds and caches, per concrete class, a mapper that creates an instance through its no-argument
 * constructor and then fills each @Key-annotated field from the current row. Inspection happens
 * once, when the anonymous mapper is constructed. At that point inspectClass pairs every annotated
 * field with an extractor and stores the accessible constructor in constructorCache, which process
 * later reads. Fields are collected from the class itself and then from each superclass in turn.
 */
package com.drataro.jdbc.orm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class ClassBasedResultSetMapperFactory implements ResultSetMapperFactory {

	private BasicExtractors extractors;
	private ConcurrentHashMap<Class, ResultSetMapper<?>> cache;
	private ConcurrentHashMap<Class, Constructor> constructorCache;

	ClassBasedResultSetMapperFactory() {
		extractors = new BasicExtractors();
		cache = new ConcurrentHashMap<Class, ResultSetMapper<?>>();
		constructorCache = new ConcurrentHashMap<Class, Constructor>();
	}

	@Override
	public <T> ResultSetMapper<T> create(final Class<T> clazz) {
		// Two threads can both pass this check and both inspect the class, but putIfAbsent keeps
		// only the first mapper, so both callers return the same one.
		if (!cache.containsKey(clazz)) {
			cache.putIfAbsent(clazz, new ResultSetMapper<T>() {
				// Runs when the anonymous mapper is constructed, so inspectClass() fills constructorCache
				// before process can look up the constructor.
				List<FieldDescription> fieldList = inspectClass(clazz);

				@Override
				public T process(ResultSet rs) throws SQLException {
					try {
						T result = (T) constructorCache.get(clazz).newInstance();
						for (FieldDescription desc : fieldList) {
							desc.extractValue(result, rs);
						}
						return result;
					} catch (Exception ex) {
						throw new RuntimeException(ex);
					}
				}

			});
		}
		return (ResultSetMapper<T>) cache.get(clazz);
	}

	private List<FieldDescription> inspectClass(Class clazz) {
		List<FieldDescription> result = new ArrayList<FieldDescription>();
		for (; clazz != null; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				Key key = field.getAnnotation(Key.class);
				if (key != null) {
					field.setAccessible(true);
                                        //enum fields are resolved by EnumExtractor
                                        if (field.getType().isEnum()) {
                                            result.add(new FieldDescription(field, key, new EnumExtractor(field.getType())));
                                        } else {
                                            // If the field type is not registered, BasicExtractors
                                            // throws here, so create fails before any row is read.
                                            result.add(new FieldDescription(field, key, extractors.get(field.getType())));
                                        }
				}
                            }

			// This runs for every class in the hierarchy, including Object, so each superclass
			// also needs a declared no-argument constructor or inspection fails.
			try {
				Constructor constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
                constructorCache.putIfAbsent(clazz, constructor);
			} catch (NoSuchMethodException ex) {
				throw new RuntimeException("default constructor for " + clazz + " does not exists", ex);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
		return result;
	}

	private static class FieldDescription {
		private final Field field;
		private final Extractor extractor;
		private final Key key;

		public FieldDescription(Field field, Key key, Extractor extractor) {
			this.field = field;
            this.key = key;
			this.extractor = extractor;
		}

		public boolean isRequired() {
			return key.required();
		}

		public Extractor getExtractor() {
			return extractor;
		}

		public Field getField() {
			return field;
		}

		public String getRsColumn() {
			return key.value();
		}

	
		/**
		 * When the extractor throws SQLException, for example because the column is absent, a
		 * field with required = false keeps the value the constructor gave it.
		 */
		public void extractValue(Object obj, ResultSet rs) throws Exception {
			try {
				Object value = extractor.get(rs, key);
				field.set(obj, value);
			} catch (SQLException ex) {
				if (key.required()) {
					throw ex; 
				}
			}
		}
        
    }
}
