package com.sollanor.chasto.utils;

import enums.EntryList;

import java.util.ArrayList;

import collections.ArrayListUtilsKt;

import helpers.ClassLoaderHelper;

public enum OrderState {
    ARCHIVE(ArrayListUtilsKt.newArrayList(new String[]{"not_found", "cancel_by_user", "cancel_by_manager", "cancel_by_seller", "complete", "confirm_timeout", "viewed"})),
    ACTIVE(ArrayListUtilsKt.newArrayList(new String[]{"wait_search_in", "search", "verify_search_out", "dialog", "preparing_to_shipment", "in_transit", "arrived", "return"})),
    /**
     * ALL is not just ARCHIVE plus ACTIVE. It also holds "recommend", which appears in neither
     * group.
     */
    ALL(ArrayListUtilsKt.newArrayList(new String[]{"wait_search_in", "not_found", "cancel_by_user", "cancel_by_manager", "cancel_by_seller", "confirm_timeout", "complete", "search", "verify_search_out", "dialog", "preparing_to_shipment", "in_transit", "arrived", "return", "recommend", "viewed"}));

    private static final EntryList entries = ClassLoaderHelper.entriesOf(values());
    private final ArrayList<String> value;

    OrderState(ArrayList<String> arrayList) {
        this.value = arrayList;
    }

    public static EntryList getEntries() {
        return entries;
    }

    /**
     * This returns the stored list itself, so a caller that changes it alters the constant for
     * every later user.
     */
    public final ArrayList<String> getValue() {
        return this.value;
    }
}
