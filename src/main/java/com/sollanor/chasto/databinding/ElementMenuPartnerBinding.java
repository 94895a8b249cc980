/*
 * Binds the element_menu_partner layout, a ConstraintLayout root holding one AppCompatButton,
 * btnPartner. inflate creates the tree and bind makes a single lookup. bind returns the holder
 * when the button is found and otherwise throws a NullPointerException naming btnPartner.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ElementMenuPartnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnPartner;

    /**
     * Private, so instances come only from bind after btnPartner has been found.
     */
    private ElementMenuPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPartner) {
        this.rootView = rootView;
        this.btnPartner = btnPartner;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementMenuPartnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementMenuPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and attaches by hand if asked, so bind always receives the
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.element_menu_partner, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementMenuPartnerBinding bind(@NonNull View rootView) {
        // The cast requires the view with id btnPartner to be an AppCompatButton or subclass,
        // otherwise ClassCastException is thrown before the null check.
        AppCompatButton btnPartner = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnPartner);
        if (btnPartner != null) {
            // The root is cast to ConstraintLayout only after the lookup succeeds.
            return new ElementMenuPartnerBinding((ConstraintLayout) rootView, btnPartner);
        }
        // With a single lookup there is no running id; the message names btnPartner directly.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnPartner)));
    }
}
