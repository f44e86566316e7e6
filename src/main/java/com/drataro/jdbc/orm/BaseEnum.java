package com.drataro.jdbc.orm;

/**
 * Contract for enums that carry their own id, value, code and name.
 *
 * usage:
 * 1. define your own fields in the enumeration
 *    public enum Status implements BaseEnum {
 *       PUBLISHED(1, "published", "1"),
 *       EDITING(2, "editing", "2");
 *       private int id; private String name; private String code;
 *       private Status(int id, String name, String code) {...}
 *
 *       @Override
 *       public int getValue() { return id; }
 *       @Override
 *       public long getId() { return id; }
 *       @Override
 *       public String getName() { return name; }
 *       @Override
 *       public String getCode() { return code; }
 *    }
 *
 * 2. call EnumUtils to look up a constant
 *      EnumUtils.getById(id, Status.class);
 *      EnumUtils.getByCode(code, Status.class);
 *      EnumUtils.getByName(name, Status.class);
 *      EnumUtils.getByValue(value, Status.class);
 *
 * 3. use EnumUtils.getId(myEnum), getValue(), getName(), getCode() to turn an enum object into
 *    the required data.
 *
 * Enums that do not implement this interface fall back to ordinal() and name().
 */

public interface BaseEnum {
    /**
     * Returned by EnumUtils.getCode; getByCode matches it with equals against the column text, so
     * it must not be null for any constant.
     */
    public String getCode();
    public int getValue();
    public String getName();
    /**
     * Returned by EnumUtils.getId and matched by getById; enums not implementing this fall back to
     * ordinal().
     */
    public long getId();
}
