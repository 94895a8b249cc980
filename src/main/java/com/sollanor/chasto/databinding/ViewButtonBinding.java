/*
 * Binds a layout holding one required AppCompatButton to a typed field, either by inflating the
 * layout resource or by wrapping an existing view. Both inflate overloads end in bind, which looks
 * the button up under the root and throws if it is absent, so any binding that is returned holds a
 * non-null button.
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

public final class ViewButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnSend;

    private ViewButtonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSend) {
        this.rootView = rootView;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. The view
        // is added below by hand, and only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSend;
            AppCompatButton btnSend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                // Leaving the labeled block with id still set lets the throw below name the lookup
                // that failed.
                break missingId;
            }

            return new ViewButtonBinding((LinearLayout) rootView, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
