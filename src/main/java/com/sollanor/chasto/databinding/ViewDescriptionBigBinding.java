/*
 * Binds a layout with a ConstraintLayout root holding a required EditText and ImageView. Both
 * inflate overloads produce the root and hand it to bind. bind resolves the two children in a
 * fixed order and throws if either lookup returns null, naming the missing one.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ViewDescriptionBigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final ImageView ivClearMessage;

    private ViewDescriptionBigBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText etMessage,
            @NonNull ImageView ivClearMessage) {
        this.rootView = rootView;
        this.etMessage = etMessage;
        this.ivClearMessage = ivClearMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDescriptionBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDescriptionBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument overload, parent is null and attachToParent is false. The root
        // then gets no layout params from a parent and is never added to one.
        View root = inflater.inflate(R.layout.view_description_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDescriptionBigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so it always holds the lookup currently being
            // tried, and that is what the exception reports.
            id = R.id.etMessage;
            EditText etMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.ivClearMessage;
            ImageView ivClearMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClearMessage == null) {
                break missingId;
            }

            return new ViewDescriptionBigBinding((ConstraintLayout) rootView, etMessage, ivClearMessage);
        }
        // For example, if etMessage is found but ivClearMessage is not, id is R.id.ivClearMessage
        // when the block is left, so the message names ivClearMessage rather than etMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
