package com.sollanor.chasto.utils;

import enums.EntryList;

import helpers.ClassLoaderHelper;

public enum ErrorType {
    error,
    info;

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final EntryList entries = ClassLoaderHelper.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
