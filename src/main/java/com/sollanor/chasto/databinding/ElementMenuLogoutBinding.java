/*
 * Binds the element_menu_logout layout, a ConstraintLayout root holding a single text view,
 * tvLogout. Both inflate overloads end in bind. bind makes one lookup, so it keeps no running id
 * and names tvLogout directly when that view is missing.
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

import com.sollanor.chasto.R;

public final class ElementMenuLogoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvLogout;

    /**
     * Private, so an instance exists only after bind has found tvLogout.
     */
    private ElementMenuLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.tvLogout = tvLogout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementMenuLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementMenuLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind receives the layout's own root. Attaching happens
        // below only when requested.
        View root = inflater.inflate(R.layout.element_menu_logout, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementMenuLogoutBinding bind(@NonNull View rootView) {
        TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLogout);
        if (tvLogout != null) {
            // The cast to ConstraintLayout runs only after the lookup succeeds; another root type
            // throws ClassCastException here.
            return new ElementMenuLogoutBinding((ConstraintLayout) rootView, tvLogout);
        }
        // Only one view can be missing, so the message uses R.id.tvLogout directly instead of a
        // tracked id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvLogout)));
    }
}
