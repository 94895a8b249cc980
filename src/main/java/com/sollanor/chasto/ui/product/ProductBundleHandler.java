/*
 * Adapts a two-argument callback carrying a request key and a Bundle to ProductFragment result
 * handlers: kind 0 handles shopping list additions, kind 1 shopping list updates, and any other
 * kind product-in-basket results.
 */
package com.sollanor.chasto.ui.product;

import function.BinaryFunction;

import android.os.Bundle;

public final class ProductBundleHandler implements BinaryFunction {
    public final int kind;
    public final ProductFragment fragment;

    @Override // function.BinaryFunction
    public final Object invoke(Object requestKey, Object bundle) {
        switch (this.kind) {
            case 0:
                return ProductFragment.onShoppingListAddResult(this.fragment, (String) requestKey, (Bundle) bundle);
            case 1:
                return ProductFragment.onShoppingListUpdateResult(this.fragment, (String) requestKey, (Bundle) bundle);
            default:
                return ProductFragment.onProductInBasketResult(this.fragment, (String) requestKey, (Bundle) bundle);
        }
    }

    public ProductBundleHandler(ProductFragment productFragment, int kind) {
        this.kind = kind;
        this.fragment = productFragment;
    }
}
