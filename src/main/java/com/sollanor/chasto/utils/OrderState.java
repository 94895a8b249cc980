/*
 * Each constant carries a list of order status strings. ARCHIVE has 7 and ACTIVE has 8, with no
 * string in both. ALL has 16 strings: every ARCHIVE and ACTIVE string plus "recommend", in a
 * different order.
 */
package com.sollanor.chasto.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


public enum OrderState {
    ARCHIVE(CollectionsKt.arrayListOf(new String[]{"not_found", "cancel_by_user", "cancel_by_manager", "cancel_by_seller", "complete", "confirm_timeout", "viewed"})),
    ACTIVE(CollectionsKt.arrayListOf(new String[]{"wait_search_in", "search", "verify_search_out", "dialog", "preparing_to_shipment", "in_transit", "arrived", "return"})),
    ALL(CollectionsKt.arrayListOf(new String[]{"wait_search_in", "not_found", "cancel_by_user", "cancel_by_manager", "cancel_by_seller", "confirm_timeout", "complete", "search", "verify_search_out", "dialog", "preparing_to_shipment", "in_transit", "arrived", "return", "recommend", "viewed"}));

    private static final EnumEntries<OrderState> entries = EnumEntriesKt.enumEntries(values());
    /**
     * getValue returns this stored ArrayList itself, not a copy. A caller that adds or removes
     * strings changes what every later caller of that constant sees, for the rest of the process.
     */
    private final ArrayList<String> value;

    OrderState(ArrayList<String> arrayList) {
        this.value = arrayList;
    }

    public static EnumEntries<OrderState> getEntries() {
        return entries;
    }

    public final ArrayList<String> getValue() {
        return this.value;
    }
}
