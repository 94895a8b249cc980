/*
 * Two message kinds, error and info, whose entries list is built once when the class loads.
 */
package com.sollanor.chasto.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum ErrorType {
    error,
    info;

    private static final EnumEntries<ErrorType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ErrorType> getEntries() {
        return entries;
    }
}
