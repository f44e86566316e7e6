/*
 * Chooses the property EnumExtractor matches a column against; NAME is the default.
 */
package com.drataro.jdbc.orm;

public enum EnumValueType {
    ID,
    CODE,
    NAME
}
