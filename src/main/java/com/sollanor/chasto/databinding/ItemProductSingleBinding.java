/*
 * Binds a single-product item whose images sit in a ViewPager, next to an IndecatorViewPager and
 * the price and title text. inflate builds R.layout.item_product_single and calls bind, which
 * resolves the four children in order and builds the binding only when all exist. The indicator
 * and the pager are exposed as separate fields and nothing here connects them, so any pairing
 * between them is left to the caller.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.indecators_view.IndecatorViewPager;

public final class ItemProductSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndecatorViewPager indicator;

  /**
   * Despite the iv prefix this holds a ViewPager, not an ImageView. The cast in bind requires that
   * class, so the layout element must be a ViewPager or a subclass.
   */
  @NonNull
  public final ViewPager ivIconProduct;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  private ItemProductSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndecatorViewPager indicator, @NonNull ViewPager ivIconProduct,
      @NonNull TextView tvPrice, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivIconProduct = ivIconProduct;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached view whose root
    // LayoutParams are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides LayoutParams here; the explicit addView below is the sole attach step and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_product_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // indicator is checked first. When several children are absent and indicator is among them,
      // it is the one named in the error.
      id = R.id.indicator;
      IndecatorViewPager indicator = (IndecatorViewPager) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_icon_product;
      ViewPager ivIconProduct = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (ivIconProduct == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. It is cast only here, after every child lookup has
      // passed.
      return new ItemProductSingleBinding((ConstraintLayout) rootView, indicator, ivIconProduct,
          tvPrice, tvProductTitle);
    }
    // Reached only through a break, with id set to the last id tried. Its resource name becomes
    // the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
