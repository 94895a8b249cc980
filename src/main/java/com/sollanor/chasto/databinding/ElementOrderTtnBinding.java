/*
 * Holds typed references into the element_order_ttn layout: an ImageButton and two TextViews found
 * beneath a ConstraintLayout root. bind performs the lookups and throws if any child is absent.
 * inflate builds the views from the layout resource, optionally adds them to a parent and then
 * binds them.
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

public final class ElementOrderTtnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibCopy;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTtn;

    private ElementOrderTtnBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.ibCopy = imageButton;
        this.tvTitle = textView;
        this.tvTtn = textView2;
    }

    @NonNull
    public static ElementOrderTtnBinding bind(@NonNull View view) {
        int id = R.id.ibCopy;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.tvTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvTtn;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ElementOrderTtnBinding((ConstraintLayout) view, imageButton, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementOrderTtnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementOrderTtnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, so the parent only supplies
        // layout params for the new root. When attachToParent is true the view is added afterwards
        // with addView, which throws NullPointerException if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.element_order_ttn, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView and searches only inside the inflated view, so attaching
        // does not change which children it finds.
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
