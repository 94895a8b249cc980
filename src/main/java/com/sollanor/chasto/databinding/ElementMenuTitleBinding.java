/*
 * Binds the element_menu_title layout, a ConstraintLayout root with two text views, tvTitle and
 * tvVersion. inflate creates the tree and hands it to bind. bind looks up both children in order
 * and builds the holder only when both are found, otherwise throwing a NullPointerException naming
 * the missing one.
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

public final class ElementMenuTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so an instance exists only after bind has found both text views.
     */
    private ElementMenuTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementMenuTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind receives the layout's root; attaching happens by hand
        // only when requested.
        View root = inflater.inflate(R.layout.element_menu_title, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementMenuTitleBinding bind(@NonNull View rootView) {
        // id is set before each lookup. If tvTitle is found but tvVersion is not, id is
        // R.id.tvVersion at the throw.
        int id = R.id.tvTitle;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle != null) {
            id = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVersion);
            if (tvVersion != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed; another
                // root type throws ClassCastException.
                return new ElementMenuTitleBinding((ConstraintLayout) rootView, tvTitle, tvVersion);
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // recorded id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
