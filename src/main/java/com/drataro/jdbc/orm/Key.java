/*
 * Binds a field or getter to the result set column named by value.
 */
package com.drataro.jdbc.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Key {
	String value();
	// Only the class-based mapper honours this; false lets a failed read leave the field
	// untouched.
	boolean required() default true;
    EnumValueType enumValue() default EnumValueType.NAME;
    boolean primaryKey() default false;
}
