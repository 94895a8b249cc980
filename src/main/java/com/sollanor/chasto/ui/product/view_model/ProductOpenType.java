package com.sollanor.chasto.ui.product.view_model;

import enums.EnumEntries;

import util.ClassLoaderHelper;

/**
 * Moving a constant changes its ordinal and its place in the entries list.
 */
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
     * Built once from values(), so it follows declaration order.
     */
    private static final EnumEntries $ENTRIES = ClassLoaderHelper.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
