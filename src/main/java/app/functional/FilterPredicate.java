/*
 * A java.util.function.Predicate that holds one function and a kind number. test switches on kind
 * to call one static helper, passing the function cast to the type that helper expects along with
 * the item.
 */
package app.functional;

import app.cropper.FacetChildPredicate;

import com.sollanor.chasto.shared_pref.SharedPrefManager;
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel;
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter;
import com.sollanor.chasto.ui.products_filter_child.view_model.ProductsFilterChildViewModel;
import com.sollanor.chasto.ui.search.SearchAdapter;
import com.sollanor.chasto.ui.search.SearchAdapter$cityFilter$1;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public FilterPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        // A function whose type does not match its kind throws ClassCastException. Kind 2 needs an
        // IntArgFunction, kinds 3 and 5 a FacetChildPredicate, and the rest an ArgFunction.
        switch (kind) {
            case 0:
                return SharedPrefManager.testWithFunction((ArgFunction) function, item);
            case 1:
                return SharedPrefManager.testWithCategoryFilter((ArgFunction) function, item);
            case 2:
                return SharedPrefManager.testWithBasketFilter((IntArgFunction) function, item);
            case 3:
                return BasketViewModel.matchesFilter((FacetChildPredicate) function, item);
            case 4:
                return ProductAdapter.invokePredicate((ArgFunction) function, item);
            case 5:
                return ProductsFilterChildViewModel.matchesPredicate((FacetChildPredicate) function, item);
            case 6:
                return SearchAdapter.applyClearPredicate((ArgFunction) function, item);
            case 7:
                return SearchAdapter$cityFilter$1.invokeSearchInCategoryPredicate((ArgFunction) function, item);
            case 8:
                return SearchAdapter$cityFilter$1.invokeGoToCategoryPredicate((ArgFunction) function, item);
            // Any kind outside 0 to 8, including negative values, falls through to the filter
            // predicate helper.
            default:
                return SearchAdapter$cityFilter$1.invokeFilterPredicate((ArgFunction) function, item);
        }
    }
}
