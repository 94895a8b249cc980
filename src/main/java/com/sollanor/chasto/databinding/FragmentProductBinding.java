/*
 * Binds the fragment_product layout, a ConstraintLayout root that holds a view pager with an
 * indicator, a nested scroll view, two lists, several text views and three included layouts. As in
 * the other bindings, inflate produces the tree and bind resolves all fifteen child references by
 * id before calling the private constructor. The nested scroll view is an ordinary child here,
 * unlike a layout whose root is itself the scroller. If any required view is absent, the whole
 * bind fails with one exception that names the first missing id. Once bound, the instance holds
 * fixed references, and getRoot returns the ConstraintLayout.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.indecators_view.IndecatorViewPager;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is found by its own id below the root, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout clCharacteristic;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * The field is typed as a LinearLayout, and the cast in bind requires the view with id
   * constraintLayout4 to be one.
   */
  @NonNull
  public final LinearLayout constraintLayout4;

  @NonNull
  public final ImageButton ibShare;

  /**
   * Binding of the included product-bottom layout; reach its inner views through this object.
   */
  @NonNull
  public final ElementProductBottomBinding icProductBottom;

  /**
   * The similar-products header is an include bound with ItemHistoryProductTitleNewBinding.
   */
  @NonNull
  public final ItemHistoryProductTitleNewBinding icSimilarProductTitle;

  /**
   * The title include is bound with ElementTitleViewWithCountNewNewBinding, a different title
   * binding from the one other screens use.
   */
  @NonNull
  public final ElementTitleViewWithCountNewNewBinding icTitle;

  /**
   * The type is the project's IndecatorViewPager, and the layout's indicator view must be of that
   * class or the cast in bind throws.
   */
  @NonNull
  public final IndecatorViewPager indicator;

  /**
   * Declared as a ViewPager, so the view with id ivProduct must be a pager, not an ImageView.
   */
  @NonNull
  public final ViewPager ivProduct;

  /**
   * This scroll view is a child of the ConstraintLayout root, so it is found by lookup instead of
   * taken from rootView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvCharacteristics;

  /**
   * This is the second RecyclerView; it is kept separate from rvCharacteristics by its own id,
   * rv_similar_products.
   */
  @NonNull
  public final RecyclerView rvSimilarProducts;

  @NonNull
  public final TextView tvListEmpty;

  @NonNull
  public final TextView tvProductIsNotActive;

  @NonNull
  public final TextView tvTitleProduct;

  /**
   * The parameter order must match the argument order in bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCharacteristic, @NonNull ConstraintLayout clMenu,
      @NonNull LinearLayout constraintLayout4, @NonNull ImageButton ibShare,
      @NonNull ElementProductBottomBinding icProductBottom,
      @NonNull ItemHistoryProductTitleNewBinding icSimilarProductTitle,
      @NonNull ElementTitleViewWithCountNewNewBinding icTitle, @NonNull IndecatorViewPager indicator,
      @NonNull ViewPager ivProduct, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvCharacteristics, @NonNull RecyclerView rvSimilarProducts,
      @NonNull TextView tvListEmpty, @NonNull TextView tvProductIsNotActive,
      @NonNull TextView tvTitleProduct) {
    this.rootView = rootView;
    this.clCharacteristic = clCharacteristic;
    this.clMenu = clMenu;
    this.constraintLayout4 = constraintLayout4;
    this.ibShare = ibShare;
    this.icProductBottom = icProductBottom;
    this.icSimilarProductTitle = icSimilarProductTitle;
    this.icTitle = icTitle;
    this.indicator = indicator;
    this.ivProduct = ivProduct;
    this.nestedScrollView = nestedScrollView;
    this.rvCharacteristics = rvCharacteristics;
    this.rvSimilarProducts = rvSimilarProducts;
    this.tvListEmpty = tvListEmpty;
    this.tvProductIsNotActive = tvProductIsNotActive;
    this.tvTitleProduct = tvTitleProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches getRoot to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each lookup sets id first, so a break from any step leaves the failing id ready for the
    // error path.
    missingId: {
      id = R.id.clCharacteristic;
      ConstraintLayout clCharacteristic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCharacteristic == null) {
        break missingId;
      }

      id = R.id.clMenu;
      ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      LinearLayout constraintLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageButton ibShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ic_product_bottom;
      // The include is fetched as a plain View because its root type is decided by the included
      // layout.
      View icProductBottom = ViewBindings.findChildViewById(rootView, id);
      if (icProductBottom == null) {
        break missingId;
      }
      // A view missing inside the bottom include makes ElementProductBottomBinding.bind throw
      // here, before indicator and the later ids are checked.
      ElementProductBottomBinding binding_icProductBottom = ElementProductBottomBinding.bind(icProductBottom);

      id = R.id.ic_similar_product_title;
      View icSimilarProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (icSimilarProductTitle == null) {
        break missingId;
      }
      // The include is bound right after it is found, in the same way as the other includes.
      ItemHistoryProductTitleNewBinding binding_icSimilarProductTitle = ItemHistoryProductTitleNewBinding.bind(icSimilarProductTitle);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Binding the title include here means that its internal lookups also run before the
      // remaining children of this layout.
      ElementTitleViewWithCountNewNewBinding binding_icTitle = ElementTitleViewWithCountNewNewBinding.bind(icTitle);

      id = R.id.indicator;
      // The cast happens before the null check, but casting a null reference is allowed, so a
      // missing view still reaches the break.
      IndecatorViewPager indicator = (IndecatorViewPager) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ViewPager ivProduct = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // This lookup searches below the root, which works because the scroll view sits beneath the
      // ConstraintLayout.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvCharacteristics;
      RecyclerView rvCharacteristics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCharacteristics == null) {
        break missingId;
      }

      // The id name uses underscores while the field uses camel case; only the id has to match the
      // layout.
      id = R.id.rv_similar_products;
      RecyclerView rvSimilarProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarProducts == null) {
        break missingId;
      }

      id = R.id.tvListEmpty;
      TextView tvListEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListEmpty == null) {
        break missingId;
      }

      id = R.id.tvProductIsNotActive;
      TextView tvProductIsNotActive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductIsNotActive == null) {
        break missingId;
      }

      id = R.id.tvTitleProduct;
      TextView tvTitleProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. The root cast requires a ConstraintLayout
      // at the top of fragment_product.
      return new FragmentProductBinding((ConstraintLayout) rootView, clCharacteristic, clMenu,
          constraintLayout4, ibShare, binding_icProductBottom, binding_icSimilarProductTitle,
          binding_icTitle, indicator, ivProduct, nestedScrollView, rvCharacteristics,
          rvSimilarProducts, tvListEmpty, tvProductIsNotActive, tvTitleProduct);
    }
    // The int id is mapped back to its resource name for the message; only the first missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
