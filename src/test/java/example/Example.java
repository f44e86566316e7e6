/*
 * Demo that creates a person table in a named H2 in-memory database and inserts two rows. It then
 * prints them, mapped once onto the Person class and once onto the PersonView interface.
 */
package example;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.drataro.jdbc.orm.Key;
import com.drataro.jdbc.orm.RowMapperUtils;

/**
 * Maps the rows of a small H2 in-memory table onto a class and onto an interface view.
 */
public class Example {

	public enum Level {
		JUNIOR, SENIOR
	}

	public static class Person {
		@Key("name") String name;
		@Key("age") int age;
		@Key("tags") List<String> tags;
		@Key("level") Level level;

		@Override
		public String toString() {
			return name + ", " + age + ", " + tags + ", " + level;
		}
	}

	public interface PersonView {
		@Key("name")
		public String getName();
		@Key("age")
		public Integer getAge();
	}

	public static void main(String[] args) {
		// DB_CLOSE_DELAY=-1 keeps the named database open for the life of the JVM. Without it, the
		// table would vanish between the separate connections that DriverManagerDataSource opens.
		JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1"));
		jdbc.execute("create table person (name varchar(50), age int, tags varchar(100), level varchar(10))");
		// 'junior' is lowercase, while the Level constant is JUNIOR. It relies on the enum name
		// match ignoring case.
		jdbc.update("insert into person values ('Alice', 18, 'java,sql', 'junior'), ('Bob', 42, 'go', 'SENIOR')");

		for (Person person : jdbc.query("select * from person", RowMapperUtils.getRowMapper(Person.class))) {
			System.out.println("class:     " + person);
		}
		// Only the two columns that PersonView declares getters for are selected.
		for (PersonView view : jdbc.query("select name, age from person", RowMapperUtils.getRowMapper(PersonView.class))) {
			System.out.println("interface: " + view.getName() + ", " + view.getAge());
		}
	}
}
