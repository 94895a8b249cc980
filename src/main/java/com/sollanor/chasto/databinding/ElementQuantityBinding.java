/*
 * Binds the element_quantity layout, whose root is a LinearLayout holding two ImageViews and a
 * TextView that bind looks up by ID. inflate creates the views from the resource and passes them
 * to bind. bind either returns a holder with all three references or throws naming the missing
 * one. The holder never changes after construction.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementQuantityBinding implements ViewBinding {
    @NonNull
    public final ImageView decrement;

    @NonNull
    public final TextView display;

    @NonNull
    public final ImageView increment;

    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameter order (root, decrement, display, increment) differs from the field declaration
     * order, and bind supplies arguments in this order.
     */
    private ElementQuantityBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2) {
        this.rootView = linearLayout;
        this.decrement = imageView;
        this.display = textView;
        this.increment = imageView2;
    }

    @NonNull
    public static ElementQuantityBinding bind(@NonNull View view) {
        int id = R.id.decrement;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.display;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.increment;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // The root is cast to LinearLayout here, unlike the ConstraintLayout roots of
                    // the order bindings. A differently typed root in the layout resource would
                    // make this cast throw ClassCastException.
                    return new ElementQuantityBinding((LinearLayout) view, imageView, textView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementQuantityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementQuantityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.element_quantity, viewGroup, false);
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
