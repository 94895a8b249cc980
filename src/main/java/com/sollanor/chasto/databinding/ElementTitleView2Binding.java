/*
 * Wraps the element_title_view2 layout: a LinearLayout root containing two more LinearLayouts, a
 * ConstraintLayout, an ImageButton, three TextViews and an included line element. bind checks
 * eight children by ID in a fixed order. For the included element it builds a nested
 * LineElementBinding from the found view, so the outer holder carries a binding object rather than
 * a raw view for that part. inflate produces the tree from the layout resource and then calls
 * bind, and the holder is immutable once built.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementTitleView2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout btnFilter;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageButton ibBack;

    /**
     * Declared as TextView and cast as one in bind, so a layout that places a non-TextView under
     * this ID would fail with ClassCastException.
     */
    @NonNull
    public final TextView ivBadge;

    /**
     * A nested binding, not a view; its own references come from LineElementBinding.bind called on
     * the view with ID lineHeader.
     */
    @NonNull
    public final LineElementBinding lineHeader;

    @NonNull
    public final LinearLayout llFilterCounter;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFacetName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments arrive in field declaration order except rootView, which comes first; bind passes
     * the root view cast to LinearLayout.
     */
    private ElementTitleView2Binding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull LineElementBinding lineElementBinding, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.btnFilter = linearLayout2;
        this.clMenu = constraintLayout;
        this.ibBack = imageButton;
        this.ivBadge = textView;
        this.lineHeader = lineElementBinding;
        this.llFilterCounter = linearLayout3;
        this.tvFacetName = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static ElementTitleView2Binding bind(@NonNull View view) {
        int id = R.id.btnFilter;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.clMenu;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.ibBack;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (imageButton != null) {
                    id = R.id.ivBadge;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The included view is fetched as a plain View and checked for null here.
                        // Only then is it handed to LineElementBinding.bind, and any check inside
                        // that call is done by that class.
                        id = R.id.lineHeader;
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            LineElementBinding bind = LineElementBinding.bind(findChildViewById);
                            // id moves on to llFilterCounter only after the nested bind returns,
                            // so a missing llFilterCounter is reported by its own ID.
                            id = R.id.llFilterCounter;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.tvFacetName;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tvTitle;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        return new ElementTitleView2Binding((LinearLayout) view, linearLayout, constraintLayout, imageButton, textView, bind, linearLayout2, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementTitleView2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementTitleView2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_title_view2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
