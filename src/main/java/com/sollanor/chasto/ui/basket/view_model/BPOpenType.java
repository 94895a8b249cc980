/*
 * Declares three constants: auto, basket and dialog. entries is built once at class load from
 * values(), so it lists them in declaration order.
 */
package com.sollanor.chasto.ui.basket.view_model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BPOpenType {
    auto,
    basket,
    dialog;

    private static final EnumEntries<BPOpenType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BPOpenType> getEntries() {
        return entries;
    }
}
