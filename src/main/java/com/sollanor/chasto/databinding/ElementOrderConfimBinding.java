/*
 * Binds the element_order_confim layout to typed view references. bind checks that a button, a
 * linear layout, a recycler view and a title text exist under a ConstraintLayout root, then packs
 * them into one immutable holder. Both inflate overloads build that view tree from the layout
 * resource and pass it to bind. Callers reach the widgets through the public final fields and hand
 * getRoot to whatever container shows the layout. Every field is assigned once in the private
 * constructor, so a holder exists only after all four children were found.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementOrderConfimBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnStop;

    @NonNull
    public final LinearLayout llWarningProfile;

    @NonNull
    public final RecyclerView rvOrdersForConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind or inflate, and bind null-checks every child
     * before calling it.
     */
    private ElementOrderConfimBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.btnStop = appCompatButton;
        this.llWarningProfile = linearLayout;
        this.rvOrdersForConfirm = recyclerView;
        this.tvTitle = textView;
    }

    @NonNull
    public static ElementOrderConfimBinding bind(@NonNull View view) {
        // The id variable tracks the lookup under way, so when a check fails the exception below
        // names the first missing child. For example, a layout without rvOrdersForConfirm reports
        // that ID even though btnStop and llWarningProfile were found.
        int id = R.id.btnStop;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.llWarningProfile;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.rvOrdersForConfirm;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tvTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new ElementOrderConfimBinding((ConstraintLayout) view, appCompatButton, linearLayout, recyclerView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementOrderConfimBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementOrderConfimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_order_confim, viewGroup, false);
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
