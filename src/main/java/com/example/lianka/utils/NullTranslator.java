package com.example.lianka.utils;

/**
 * Null checks shared by the screens.
 */
public class NullTranslator {

    /** True for null and for an empty string. */
    public static boolean isNullEmpty(Object object) {
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }
}
