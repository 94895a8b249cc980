/*
 * Binds the images_fragment layout. Its ConstraintLayout root holds an included title bound
 * through ElementTitleViewNew2Binding, an IndecatorViewPager, a ViewPager and a RecyclerView.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * the four ids in order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.indecators_view.IndecatorViewPager;

public final class ImagesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title layout; its views are reached through its fields.
   */
  @NonNull
  public final ElementTitleViewNew2Binding icTitle;

  /**
   * Held as the project type IndecatorViewPager; bind casts the found view to it, so a different
   * type under this id throws.
   */
  @NonNull
  public final IndecatorViewPager indicator;

  @NonNull
  public final ViewPager ivProduct;

  @NonNull
  public final RecyclerView rvImagesCarusel;

  private ImagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementTitleViewNew2Binding icTitle, @NonNull IndecatorViewPager indicator,
      @NonNull ViewPager ivProduct, @NonNull RecyclerView rvImagesCarusel) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.indicator = indicator;
    this.ivProduct = ivProduct;
    this.rvImagesCarusel = rvImagesCarusel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes are not applied as layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and attachment happens
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.images_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the failure path after the block names the first missing
      // view in this order.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Binding the included title here runs its own required-view checks before the remaining
      // lookups.
      ElementTitleViewNew2Binding binding_icTitle = ElementTitleViewNew2Binding.bind(icTitle);

      id = R.id.indicator;
      IndecatorViewPager indicator = (IndecatorViewPager) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ViewPager ivProduct = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.rvImagesCarusel;
      RecyclerView rvImagesCarusel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImagesCarusel == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a ConstraintLayout for this cast.
      return new ImagesFragmentBinding((ConstraintLayout) rootView, binding_icTitle, indicator,
          ivProduct, rvImagesCarusel);
    }
    // getResourceName gives the package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
