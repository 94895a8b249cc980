/*
 * Binds the element_title_view layout. bind finds a ConstraintLayout, an ImageButton and three
 * TextViews under a LinearLayout root and stores them in final fields, and inflate builds the tree
 * from the resource first. Unlike the other title bindings in this package, this one has no
 * included line element, so no nested binding is created. All five lookups must succeed before an
 * instance exists.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementTitleViewBinding implements ViewBinding {
    /**
     * A real child found by ID and separate from the LinearLayout root, unlike the basket and
     * filter title bindings, where clMenu is the root itself.
     */
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvArchive;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvTitle;

    private ElementTitleViewBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.clMenu = constraintLayout;
        this.ibBack = imageButton;
        this.tvArchive = textView;
        this.tvOrderCount = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static ElementTitleViewBinding bind(@NonNull View view) {
        // Each nested check reassigns id before its lookup, so the throw below names exactly the
        // first ID that came back null. For example, with tvArchive missing, the message names
        // tvArchive even though clMenu and ibBack were found.
        int id = R.id.clMenu;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.ibBack;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.tvArchive;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvOrderCount;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            return new ElementTitleViewBinding((LinearLayout) view, constraintLayout, imageButton, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementTitleViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_title_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
