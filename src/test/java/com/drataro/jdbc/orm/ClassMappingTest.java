/*
 * Checks that RowMapperUtils.getRowMapper fills the Key-annotated fields of a class from the
 * columns of a query. The queries select literals against an H2 in-memory database through the
 * shared JdbcTemplate. Each test builds a mapper, runs one select and asserts on the first mapped
 * object. The nested classes set up the cases: inherited private fields, primitive and boxed pairs
 * that read one column, a list column and an optional column. A missing required column is
 * expected to fail while a row is mapped. An unsupported field type, or a class without a
 * no-argument constructor, is expected to fail as soon as the mapper is built.
 */
package com.drataro.jdbc.orm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class ClassMappingTest {

	/**
	 * An unnamed H2 in-memory URL gives each connection its own empty database, which is enough
	 * here because every query selects literals and reads no table.
	 */
	private final JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:"));

	public static class Base {
		@Key("c_str") private String str;
		@Key("c_date") Date date;
		@Key("c_decimal") BigDecimal decimal;
		@Key("c_bigint") BigInteger bigint;
	}

	/**
	 * Each column from c_int to c_bool feeds both a primitive and a boxed field, so one column
	 * value must fill two fields.
	 */
	public static class AllTypes extends Base {
		@Key("c_int") int i;
		@Key("c_int") Integer boxedInt;
		@Key("c_double") double d;
		@Key("c_double") Double boxedDouble;
		@Key("c_float") float f;
		@Key("c_float") Float boxedFloat;
		@Key("c_long") long l;
		@Key("c_long") Long boxedLong;
		@Key("c_short") short s;
		@Key("c_short") Short boxedShort;
		@Key("c_byte") byte b;
		@Key("c_byte") Byte boxedByte;
		@Key("c_bytes") byte[] bytes;
		@Key("c_bytes") Byte[] boxedBytes;
		@Key("c_bool") boolean flag;
		@Key("c_bool") Boolean boxedFlag;
		@Key("c_tags") List<String> tags;
		/**
		 * c_missing is never selected, and with required false the mapper is expected to leave the
		 * initializer's "kept" in place.
		 */
		@Key(value = "c_missing", required = false) String optional = "kept";
	}

	public static class UnsupportedType {
		/**
		 * Object has no conversion, so building a mapper for this class should throw
		 * IllegalArgumentException.
		 */
		@Key("c_obj") Object obj;
	}

	public static class NoDefaultConstructor {
		@Key("c_str") String str;

		/**
		 * This constructor is the only one, so the class has no no-argument constructor that the
		 * mapper could call.
		 */
		public NoDefaultConstructor(String str) {
			this.str = str;
		}
	}

	private <T> T queryOne(String sql, Class<T> clazz) {
		// Returns only the first mapped row; get(0) throws IndexOutOfBoundsException on an empty
		// result, but each query here yields exactly one row.
		return jdbc.query(sql, RowMapperUtils.getRowMapper(clazz)).get(0);
	}

	@Test
	public void everyRegisteredTypeIsFilled() {
		// 12345678901234567890 is larger than Long.MAX_VALUE and 9876543210 is larger than
		// Integer.MAX_VALUE, so c_bigint and c_long must come through without narrowing. X'0102'
		// is the two bytes 1 and 2, and 'a,b' should split at the comma.
		AllTypes row = queryOne("select 'Alice' as c_str, timestamp '2020-01-02 03:04:05' as c_date,"
				+ " 12.50 as c_decimal, 12345678901234567890 as c_bigint, 42 as c_int, 2.5 as c_double,"
				+ " 1.5 as c_float, 9876543210 as c_long, 7 as c_short, 3 as c_byte,"
				+ " X'0102' as c_bytes, true as c_bool, 'a,b' as c_tags", AllTypes.class);
		// str is private in Base and so is not a member of AllTypes; row.str would not compile, so
		// the field is read through a Base reference.
		Base base = row;
		assertEquals("Alice", base.str);
		// Timestamp.equals only accepts another Timestamp, so this also requires date to hold a
		// Timestamp instance.
		assertEquals(Timestamp.valueOf("2020-01-02 03:04:05"), base.date);
		// BigDecimal.equals compares scale, so the value must keep scale 2: 12.5 would fail.
		assertEquals(new BigDecimal("12.50"), base.decimal);
		assertEquals(new BigInteger("12345678901234567890"), base.bigint);
		assertEquals(42, row.i);
		assertEquals(Integer.valueOf(42), row.boxedInt);
		// A delta of 0 demands exact equality, which holds because 2.5 and 1.5 are exact in binary
		// floating point.
		assertEquals(2.5, row.d, 0);
		assertEquals(Double.valueOf(2.5), row.boxedDouble);
		assertEquals(1.5f, row.f, 0);
		assertEquals(Float.valueOf(1.5f), row.boxedFloat);
		assertEquals(9876543210L, row.l);
		assertEquals(Long.valueOf(9876543210L), row.boxedLong);
		assertEquals(7, row.s);
		assertEquals(Short.valueOf((short) 7), row.boxedShort);
		assertEquals(3, row.b);
		assertEquals(Byte.valueOf((byte) 3), row.boxedByte);
		assertArrayEquals(new byte[] {1, 2}, row.bytes);
		assertArrayEquals(new Byte[] {1, 2}, row.boxedBytes);
		assertTrue(row.flag);
		assertEquals(Boolean.TRUE, row.boxedFlag);
		assertEquals(Arrays.asList("a", "b"), row.tags);
		assertEquals("kept", row.optional);
	}

	@Test
	public void sqlNullAndEmptyText() {
		AllTypes row = queryOne("select cast(null as varchar) as c_str, cast(null as timestamp) as c_date,"
				+ " cast(null as decimal) as c_decimal, cast(null as decimal) as c_bigint,"
				+ " cast(null as int) as c_int, cast(null as double) as c_double,"
				+ " cast(null as real) as c_float, cast(null as bigint) as c_long,"
				+ " cast(null as smallint) as c_short, cast(null as tinyint) as c_byte,"
				+ " cast(null as varbinary) as c_bytes, cast(null as boolean) as c_bool,"
				+ " '' as c_tags", AllTypes.class);
		assertNull(row.date);
		assertNull(row.decimal);
		assertNull(row.bigint);
		// SQL NULL in c_int is expected to give 0 for the boxed Integer as well as the primitive,
		// not null; c_bool likewise gives FALSE.
		assertEquals(0, row.i);
		assertEquals(Integer.valueOf(0), row.boxedInt);
		assertNull(row.bytes);
		assertNull(row.boxedBytes);
		assertEquals(Boolean.FALSE, row.boxedFlag);
		// Empty text in a list column yields null rather than an empty list.
		assertNull(row.tags);
	}

	@Test
	public void missingRequiredColumnFailsOnTheRow() {
		try {
			queryOne("select 'Alice' as c_str", Base.class);
			fail();
		} catch (RuntimeException ex) {
			// The mapper builds fine for Base; the failure comes from reading the absent c_date
			// column and surfaces as an unchecked exception wrapping the SQLException.
			assertTrue(ex.getCause() instanceof SQLException);
		}
	}

	@Test
	public void unsupportedTypeOrNoDefaultConstructorFailsWhenBuilt() {
		try {
			RowMapperUtils.getRowMapper(UnsupportedType.class);
			fail();
		} catch (IllegalArgumentException ex) {
			// The message must name the unsupported type.
			assertTrue(ex.getMessage().contains("Object"));
		}
		try {
			RowMapperUtils.getRowMapper(NoDefaultConstructor.class);
			fail();
		} catch (RuntimeException ex) {
			assertTrue(ex.getMessage().contains("default constructor"));
		}
	}
}
