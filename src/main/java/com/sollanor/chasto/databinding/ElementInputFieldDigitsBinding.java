/*
 * Binds the element_input_field_digits layout to typed fields: an EditText, a clear icon, and
 * error and title text views under a LinearLayout root. It uses the same field names and lookup
 * order as the element_input_field binding, and differs only in the layout resource it inflates.
 * bind finds each child in order and throws a NullPointerException naming the first missing id.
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

public final class ElementInputFieldDigitsBinding implements ViewBinding {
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
     * Private, so an instance exists only after bind has located all four children.
     */
    private ElementInputFieldDigitsBinding(@NonNull LinearLayout rootView, @NonNull EditText etText, @NonNull ImageView ivClear, @NonNull TextView tvError, @NonNull TextView tvTitle) {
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
    public static ElementInputFieldDigitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementInputFieldDigitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A requested attach is done by hand so bind receives
        // the inflated root itself.
        View root = inflater.inflate(R.layout.element_input_field_digits, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementInputFieldDigitsBinding bind(@NonNull View rootView) {
        // id is updated before each search so the throw names the first missing view. For example,
        // if only etText is present, the lookup of ivClear fails and the message names ivClear.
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
                        // rootView is cast to LinearLayout only here, after all four lookups
                        // succeeded; a different root type throws ClassCastException.
                        return new ElementInputFieldDigitsBinding((LinearLayout) rootView, etText, ivClear, tvError, tvTitle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // recorded id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
