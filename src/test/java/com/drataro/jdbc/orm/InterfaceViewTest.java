/*
 * Checks that getRowMapper accepts an interface of Key-annotated getters. For each row it returns
 * an object implementing that interface whose getters return that row's column values. A getter
 * without Key is expected to be rejected when the mapper is built.
 */
package com.drataro.jdbc.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.drataro.jdbc.orm.EnumUtilsTest.Color;

public class InterfaceViewTest {

	public interface PersonView {
		@Key("name") String getName();
		@Key("age") int getAge();
		@Key("tags") List<String> getTags();
		@Key("color") Color getColor();
	}

	public interface Unannotated {
		@Key("name") String getName();
		String getAge();
	}

	@Test
	public void eachProxyReturnsItsRowsValues() {
		List<PersonView> rows = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:")).query(
				"select 'Alice' as name, 18 as age, 'a,b' as tags, 'red' as color"
				+ " union all select 'Bob', 30, '', 'blue'",
				RowMapperUtils.getRowMapper(PersonView.class));
		PersonView alice = rows.get(0), bob = rows.get(1);
		assertEquals("Alice", alice.getName());
		assertEquals(18, alice.getAge());
		assertEquals(Arrays.asList("a", "b"), alice.getTags());
		// 'red' resolves to RED regardless of case.
		assertSame(Color.RED, alice.getColor());
		assertEquals("Bob", bob.getName());
		assertEquals(30, bob.getAge());
		// Bob's empty tags give null. 'blue' matches no Color constant, so getColor returns null
		// rather than throwing.
		assertNull(bob.getTags());
		assertNull(bob.getColor());
		// The proxy's toString is expected to list key=value pairs. It is also passed as the
		// assertion message, so a failure shows the whole text.
		assertTrue(alice.toString(), alice.toString().contains("name=Alice"));
		assertTrue(alice.toString(), alice.toString().contains("age=18"));
	}

	@Test
	public void getterWithoutKeyFailsWhenBuilt() {
		try {
			RowMapperUtils.getRowMapper(Unannotated.class);
			fail();
		} catch (IllegalArgumentException ex) {
			// The error message must name the getter that lacks Key.
			assertTrue(ex.getMessage().contains("getAge"));
		}
	}
}
