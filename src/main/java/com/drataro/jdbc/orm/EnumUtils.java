package com.drataro.jdbc.orm;

/**
 * extract the value from an enums
 */

public final class EnumUtils {
    /**
     * return the id of the enum.
     */
    public static <T extends Enum<T>> long getId(T e) {
        // Throws NullPointerException on a null argument; the same holds for the getters below.
        if (BaseEnum.class.isAssignableFrom(e.getClass())) {
            return ((BaseEnum)e).getId();
        } else {
            return e.ordinal();
        }
    }
    
    /**
     * return the value of the enum.
     */
    public static <T extends Enum<T>> long getValue(T e) {
        if (BaseEnum.class.isAssignableFrom(e.getClass())) {
            return ((BaseEnum)e).getValue();
        } else {
            return e.ordinal();
        }
    }
    
    /**
     * return the code of the enum.
     */
    public static <T extends Enum<T>> String getCode(T e) {
        if (BaseEnum.class.isAssignableFrom(e.getClass())) {
            return ((BaseEnum)e).getCode();
        } else {
            return e.name();
        }
    }
    /**
     * return the Name of the enum.
     */
    public static <T extends Enum<T>> String getName(T e) {
        if (BaseEnum.class.isAssignableFrom(e.getClass())) {
            return ((BaseEnum)e).getName();
        } else {
            return e.name();
        }
    }
    
    /**
     * return a enum  by the id of the enum.
     */
    public static <T extends Enum<T>> T getById(long id, Class<T> clzz) {
        T[] enumConstants = clzz.getEnumConstants();
        boolean isBaseEnum = BaseEnum.class.isAssignableFrom(clzz);
        for(T en: enumConstants) {
            // Compares with ==, so a long id only matches an exact value; returns null when
            // nothing matches.
            if ((isBaseEnum && ((BaseEnum)en).getId() == id)
                || (!isBaseEnum && en.ordinal() == id)) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * return an enum by value.
     */
    public static <T extends Enum<T>> T getByValue(Integer value, Class<T> clzz) {
        // Null input returns null, with no lookup.
        if (value == null) {
            return null;
        }
        T[] enumConstants = clzz.getEnumConstants();
        boolean isBaseEnum = BaseEnum.class.isAssignableFrom(clzz);
        for(T en: enumConstants) {
            // Comparing an int with an Integer unboxes it, so this is a numeric comparison, not a
            // reference comparison.
            if ((isBaseEnum && ((BaseEnum)en).getValue() == value)
                || (!isBaseEnum && en.ordinal() == value)) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * return an enum whose name is the same as "name";
     */
    public static <T extends Enum<T>> T getByName(String name, Class<T> clzz) {
        T[] enumConstants = clzz.getEnumConstants();
        boolean isBaseEnum = BaseEnum.class.isAssignableFrom(clzz);
        for(T en: enumConstants) {
            // Case-sensitive; a null name never matches a non-null one, so it returns null.
            if ((isBaseEnum && ((BaseEnum)en).getName().equals(name))
                || (!isBaseEnum && en.name().equals(name))) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * return an enum whose name is the same as "name";(case insensitive)
     * note: if the enum is a BaseEnum, we use the "getName()" as the enum name; 
     * otherwise, we use "name()" as the enum name. 
     */
    public static <T extends Enum<T>> T getByNameIgnoreCase(String name, Class<T> clzz) {
        // First match in declaration order wins when two names differ only by case.
        T[] enumConstants = clzz.getEnumConstants();
        boolean isBaseEnum = BaseEnum.class.isAssignableFrom(clzz);
        for(T en: enumConstants) {
            if ((isBaseEnum && ((BaseEnum)en).getName().equalsIgnoreCase(name))
                || (!isBaseEnum && en.name().equalsIgnoreCase(name))) {
                return en;
            }
        }
        return null;
    }
    
    /**
     * return an enum whose code is the same as "code";
     * note: only a BaseEnum has a code; for any other enum null is returned. 
     */
    public static <T extends Enum<T>> T getByCode(String code, Class<T> clzz) {
        T[] enumConstants = clzz.getEnumConstants();
        if (BaseEnum.class.isAssignableFrom(clzz)) {
            for(T en: enumConstants) {
                // A null code returns null; a constant whose getCode() is null throws
                // NullPointerException.
                if (((BaseEnum)en).getCode().equals(code)) {
                    return en;
                }
            }
        }
        return null;
    }


}
