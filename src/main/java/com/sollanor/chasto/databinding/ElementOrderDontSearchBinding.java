/*
 * Wraps the element_order_dont_search layout. bind looks up one AppCompatButton and two TextViews
 * below a ConstraintLayout root and stores them, with the root, in final fields. inflate creates
 * the tree from the resource before calling bind. The result is a fixed snapshot of view
 * references: nothing is re-read after construction, so getRoot and the fields always point at the
 * views present at bind time.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementOrderDontSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnToSearch;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ElementOrderDontSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnToSearch = appCompatButton;
        this.tvDescription = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static ElementOrderDontSearchBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first null, leaving that child's ID in id for
        // the error message. The root is cast to ConstraintLayout only in the final return, so a
        // root of another type raises ClassCastException rather than the missing-view error.
        int id = R.id.btnToSearch;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.tvDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ElementOrderDontSearchBinding((ConstraintLayout) view, appCompatButton, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementOrderDontSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementOrderDontSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_order_dont_search, viewGroup, false);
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
