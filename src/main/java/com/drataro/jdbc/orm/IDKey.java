/*
 * A runtime-visible marker for fields or methods that carries an autoIncrease flag, which defaults
 * to true.
 */
package com.drataro.jdbc.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IDKey {
	boolean autoIncrease() default true;
}
