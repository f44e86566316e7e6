/*
 * Maps Java field and getter types to the Extractor that reads each type from a result set column.
 * The mapper factories look up one extractor per annotated member when they build a mapper, so an
 * unsupported type fails then rather than at the first row. Boxed and primitive types share the
 * same kind of extractor, so both read SQL NULL the same way.
 */
package com.drataro.jdbc.orm;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

class BasicExtractors {

	private Map<Class, Extractor> extractors;

	BasicExtractors() {
		extractors = new HashMap<Class, Extractor>();
		extractors.put(String.class, new StringExtractor());
		extractors.put(Date.class, new DateExtractor());
		extractors.put(BigDecimal.class, new BigDecimalExtractor());
		extractors.put(BigInteger.class, new BigIntegerExtractor());

		// The primitive getters return 0 or false for SQL NULL, so Integer, Long, Boolean and
		// similar boxed fields never receive null either.
		extractors.put(Integer.class, new IntExtractor());
		extractors.put(int.class, new IntExtractor());

                extractors.put(Double.class, new DoubleExtractor());
                extractors.put(double.class, new DoubleExtractor());

                extractors.put(Float.class, new FloatExtractor());
                extractors.put(float.class, new FloatExtractor());


		extractors.put(Long.class, new LongExtractor());
		extractors.put(long.class, new LongExtractor());

		extractors.put(Short.class, new ShortExtractor());
		extractors.put(short.class, new ShortExtractor());


		extractors.put(Byte.class, new ByteExtractor());
                extractors.put(byte.class, new ByteExtractor());

		// Both array forms read through getBytes; Byte[] gets the bytes boxed, and a SQL NULL
		// stays null.
		extractors.put(Byte[].class, new Extractor() {
			@Override
			public Object get(ResultSet rs, Key key) throws SQLException {
				return ArrayUtils.toObject(rs.getBytes(key.value()));
			}
		});
		extractors.put(byte[].class, new ByteArrayExtractor());

		extractors.put(Boolean.class, new BooleanExtractor());
		extractors.put(boolean.class, new BooleanExtractor());

		extractors.put(List.class, new ListExtractor());
	}

	/**
	 * Lookup is by exact class, so a subtype such as ArrayList or java.sql.Timestamp finds nothing
	 * and throws IllegalArgumentException instead of returning null.
	 */
	Extractor get(Class clazz) {
		Extractor extractor = extractors.get(clazz);
		if (extractor == null) {
			throw new IllegalArgumentException("can not find a proper extractor for " + clazz);
		}
		return extractor;
	}

}
