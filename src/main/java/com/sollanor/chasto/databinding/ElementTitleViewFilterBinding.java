/*
 * Binds the element_title_view_filter layout, where the ConstraintLayout root doubles as clMenu.
 * The root holds an ImageButton, four TextViews and an included line element wrapped in
 * LineElementBinding. bind casts the root first, then looks up the six children by ID and throws
 * on the first that is absent. inflate builds the tree from the resource and then calls bind. The
 * holder keeps these references unchanged for its lifetime, and getRoot and clMenu return one
 * object.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementTitleViewFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final LineElementBinding lineHeader;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvOrderCountRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the root twice from bind, as the first and second arguments.
     */
    private ElementTitleViewFilterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageButton imageButton, @NonNull LineElementBinding lineElementBinding, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.clMenu = constraintLayout2;
        this.ibBack = imageButton;
        this.lineHeader = lineElementBinding;
        this.tvClear = textView;
        this.tvDescription = textView2;
        this.tvOrderCountRight = textView3;
        this.tvTitle = textView4;
    }

    @NonNull
    public static ElementTitleViewFilterBinding bind(@NonNull View view) {
        // The root view is also the clMenu element.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Because the root cast comes before any lookup, a root of another type fails with
        // ClassCastException even when every child is present. After the cast, id tracks the
        // lookup under way for the error message.
        int id = R.id.ibBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.lineHeader;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // The nested binding is created before tvClear is checked. It therefore runs even
                // when a later child turns out to be missing, and the whole call then throws.
                LineElementBinding bind = LineElementBinding.bind(findChildViewById);
                id = R.id.tvClear;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvDescription;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvOrderCountRight;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tvTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                return new ElementTitleViewFilterBinding(constraintLayout, constraintLayout, imageButton, bind, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check; getResourceName converts the last id tried into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementTitleViewFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementTitleViewFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_title_view_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
