/*
 * Binds a layout whose root is a LinearLayout containing one required AppCompatButton, and exposes
 * that root both through getRoot and as llMain. Both inflation and wrapping go through bind, which
 * throws when the button cannot be found below the root.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ViewButtonDontSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnDontSearchProduct;
    @NonNull
    public final LinearLayout llMain;

    private ViewButtonDontSearchBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnDontSearchProduct,
            @NonNull LinearLayout llMain) {
        this.rootView = rootView;
        this.btnDontSearchProduct = btnDontSearchProduct;
        this.llMain = llMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewButtonDontSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewButtonDontSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the layout params derived from the
        // parent, and leaves the choice to add the view to attachToParent.
        View root = inflater.inflate(R.layout.view_button_dont_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewButtonDontSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDontSearchProduct;
            AppCompatButton btnDontSearchProduct = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDontSearchProduct == null) {
                break missingId;
            }

            // llMain is not looked up by id. It is the root view itself, so llMain and getRoot()
            // return the same object. A root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout llMain = (LinearLayout) rootView;

            return new ViewButtonDontSearchBinding((LinearLayout) rootView, btnDontSearchProduct,
                    llMain);
        }
        // This is reached only when the button lookup broke out of the block. id still holds
        // R.id.btnDontSearchProduct, so the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
