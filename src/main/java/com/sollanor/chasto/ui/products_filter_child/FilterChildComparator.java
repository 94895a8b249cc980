/*
 * Turns a BinaryFunction into a java.util.Comparator by sending each compare call to one of four
 * static helpers, two on ProductsFilterChildFragment and two on ProductsFilterChildViewModel. The
 * helper is chosen by the type fixed at construction.
 */
package com.sollanor.chasto.ui.products_filter_child;

import functions.BinaryFunction;

import sorting.ComparatorWrapper;

import com.sollanor.chasto.ui.products_filter_child.view_model.ProductsFilterChildViewModel;

import java.util.Comparator;

public final class FilterChildComparator implements Comparator {
    public final int type;
    public final BinaryFunction function;

    public FilterChildComparator(BinaryFunction binaryFunction, int i) {
        this.type = i;
        this.function = binaryFunction;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.type) {
            case 0:
                result = ProductsFilterChildFragment.compareWithFunctionSecondary((ComparatorWrapper) this.function, obj, obj2);
                break;
            case 1:
                result = ProductsFilterChildFragment.compareWithFunction((ComparatorWrapper) this.function, obj, obj2);
                break;
            case 2:
                result = ProductsFilterChildViewModel.invokeComparator((ComparatorWrapper) this.function, obj, obj2);
                break;
            // Types 3 and up, and negative types, all use the sort comparator helper.
            default:
                result = ProductsFilterChildViewModel.invokeSortComparator((ComparatorWrapper) this.function, obj, obj2);
                break;
        }
        return result;
    }
}
