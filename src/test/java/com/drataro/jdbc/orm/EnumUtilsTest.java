/*
 * Checks EnumUtils in both directions: from a constant to its id, value, code and name, and from
 * such data back to a constant. Both a BaseEnum implementer and a plain enum are covered,
 * including lookups that must find nothing.
 */
package com.drataro.jdbc.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumUtilsTest {

	// Id, value, code and name all differ from ordinal() and name(), so each lookup is told apart.
	public enum Status implements BaseEnum {
		PUBLISHED(1, 11, "P", "online"),
		EDITING(2, 12, "E", "draft");

		private final int id;
		private final int value;
		private final String code;
		private final String name;

		Status(int id, int value, String code, String name) {
			this.id = id;
			this.value = value;
			this.code = code;
			this.name = name;
		}

		@Override
		public long getId() { return id; }
		@Override
		public int getValue() { return value; }
		@Override
		public String getCode() { return code; }
		@Override
		public String getName() { return name; }
	}

	public enum Color {
		RED, GREEN
	}

	@Test
	public void enumToItsData() {
		assertEquals(2, EnumUtils.getId(Status.EDITING));
		assertEquals(12, EnumUtils.getValue(Status.EDITING));
		assertEquals("E", EnumUtils.getCode(Status.EDITING));
		assertEquals("draft", EnumUtils.getName(Status.EDITING));

		// For a plain enum, id and value both come out as the ordinal: GREEN is 1. Code and name
		// both come out as the constant name.
		assertEquals(1, EnumUtils.getId(Color.GREEN));
		assertEquals(1, EnumUtils.getValue(Color.GREEN));
		assertEquals("GREEN", EnumUtils.getCode(Color.GREEN));
		assertEquals("GREEN", EnumUtils.getName(Color.GREEN));
	}

	@Test
	public void dataBackToEnum() {
		assertSame(Status.EDITING, EnumUtils.getById(2, Status.class));
		assertSame(Status.EDITING, EnumUtils.getByValue(12, Status.class));
		assertSame(Status.EDITING, EnumUtils.getByName("draft", Status.class));
		assertSame(Status.EDITING, EnumUtils.getByNameIgnoreCase("DRAFT", Status.class));
		assertSame(Status.EDITING, EnumUtils.getByCode("E", Status.class));
		// Misses return null rather than throwing. 0 is no Status id, 2 is an id but not a value,
		// and a null value is accepted as input.
		assertNull(EnumUtils.getById(0, Status.class));
		assertNull(EnumUtils.getByValue(2, Status.class));
		assertNull(EnumUtils.getByValue(null, Status.class));
		// getByName compares exactly, so "DRAFT" misses "draft".
		assertNull(EnumUtils.getByName("DRAFT", Status.class));
		// The case-insensitive lookup still compares getName, not the constant name, so "EDITING"
		// finds nothing.
		assertNull(EnumUtils.getByNameIgnoreCase("EDITING", Status.class));
		assertNull(EnumUtils.getByCode("EDITING", Status.class));

		assertSame(Color.GREEN, EnumUtils.getById(1, Color.class));
		assertSame(Color.GREEN, EnumUtils.getByValue(1, Color.class));
		assertSame(Color.GREEN, EnumUtils.getByName("GREEN", Color.class));
		assertSame(Color.GREEN, EnumUtils.getByNameIgnoreCase("green", Color.class));
		// 2 is past Color's last ordinal, so no constant matches.
		assertNull(EnumUtils.getById(2, Color.class));
		assertNull(EnumUtils.getByName("green", Color.class));
		// getCode(Color.GREEN) returns "GREEN", yet looking up that code on a plain enum gives
		// null.
		assertNull(EnumUtils.getByCode("GREEN", Color.class));
	}
}
