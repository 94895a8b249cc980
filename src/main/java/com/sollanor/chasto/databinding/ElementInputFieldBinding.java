/*
 * Binds the element_input_field layout: an EditText, a clear icon, and error and title text views
 * inside a LinearLayout root. inflate creates the tree and hands it to bind. bind looks up the
 * four children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ElementInputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found all four children.
     */
    private ElementInputFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText etText, @NonNull ImageView ivClear, @NonNull TextView tvError, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivClear = ivClear;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementInputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then attached by hand when asked, so bind is given the layout's
        // root and not the parent.
        View root = inflater.inflate(R.layout.element_input_field, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementInputFieldBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if etText and ivClear are found but
        // tvError is not, the message reports tvError.
        int id = R.id.etText;
        EditText etText = (EditText) ViewBindings.findChildViewById(rootView, R.id.etText);
        if (etText != null) {
            id = R.id.ivClear;
            ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClear);
            if (ivClear != null) {
                id = R.id.tvError;
                TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvError);
                if (tvError != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    if (tvTitle != null) {
                        // The cast to LinearLayout happens only once all lookups succeed; another
                        // root type throws ClassCastException here.
                        return new ElementInputFieldBinding((LinearLayout) rootView, etText, ivClear, tvError, tvTitle);
                    }
                }
            }
        }
        // Only a null lookup reaches here; the recorded id becomes the resource name in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
