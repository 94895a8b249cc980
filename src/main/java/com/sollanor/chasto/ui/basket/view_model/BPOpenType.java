package com.sollanor.chasto.ui.basket.view_model;

import B6.a_2;

import v7.g_2;

public enum BPOpenType {
    auto,
    basket,
    dialog;

    /**
     * Built once from values(), so it follows declaration order.
     */
    private static final a_2 entries = g_2.n(values());

    public static a_2 getEntries() {
        return entries;
    }
}
