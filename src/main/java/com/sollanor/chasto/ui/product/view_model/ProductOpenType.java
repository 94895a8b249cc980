/*
 * Lists the contexts a product screen can be opened from.
 */
package com.sollanor.chasto.ui.product.view_model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ProductOpenType {
    history_main,
    history,
    basket,
    basket_product,
    product_list,
    search,
    shopping_list,
    similar,
    deep_link,
    repeat_order;

    /**
     * Built once at class initialization, so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
