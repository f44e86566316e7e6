/*
 * Checks how enum fields are filled from columns under each EnumValueType. It uses Status, which
 * implements BaseEnum with its own id, code and name, and the plain enum Color.
 */
package com.drataro.jdbc.orm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.drataro.jdbc.orm.EnumUtilsTest.Color;
import com.drataro.jdbc.orm.EnumUtilsTest.Status;

public class EnumColumnTest {

	public static class Row {
		@Key("by_name") Status byName;
		@Key(value = "by_id", enumValue = EnumValueType.ID) Status byId;
		@Key(value = "by_code", enumValue = EnumValueType.CODE) Status byCode;
		@Key("no_match") Status unknown;
		@Key("plain_name") Color plainName;
		@Key(value = "plain_id", enumValue = EnumValueType.ID) Color plainId;
		@Key(value = "plain_code", enumValue = EnumValueType.CODE) Color plainCode;
	}

	@Test
	public void enumColumnsResolveByNameIdOrCode() {
		Row row = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:")).query(
				"select 'DRAFT' as by_name, 1 as by_id, 'E' as by_code, 'EDITING' as no_match,"
				+ " 'green' as plain_name, 1 as plain_id, 'GREEN' as plain_code",
				RowMapperUtils.getRowMapper(Row.class)).get(0);
		// 'DRAFT' resolves to EDITING, whose getName is "draft", so the default lookup matches
		// getName ignoring case. 'EDITING', the constant's own name, matches nothing and leaves
		// unknown null.
		assertSame(Status.EDITING, row.byName);
		assertSame(Status.PUBLISHED, row.byId);
		assertSame(Status.EDITING, row.byCode);
		assertNull(row.unknown);
		assertSame(Color.GREEN, row.plainName);
		// For the plain enum, id 1 resolves to GREEN, the constant at ordinal 1, and 'green'
		// matches regardless of case. A CODE lookup of 'GREEN' gives null.
		assertSame(Color.GREEN, row.plainId);
		assertNull(row.plainCode);
	}
}
