/*
 * Wraps the element_delivery_item layout. Its ConstraintLayout root contains three nested
 * ConstraintLayouts, a MaskPhoneView for phone entry, a clear icon, an included line element and
 * five text views. inflate produces the view tree and bind resolves it. bind looks up eleven
 * children in alphabetical order of id and wraps the included line view in its own binding. It
 * builds the holder only when every lookup succeeds; the first missing child ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.MaskPhoneView;

public final class ElementDeliveryItemBinding implements ViewBinding {
    /**
     * The view given to bind and returned by getRoot. The final cast in bind requires the layout's
     * top view to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clChoose;
    @NonNull
    public final ConstraintLayout clDeliveryView;
    @NonNull
    public final ConstraintLayout clMainError;
    /**
     * Typed as the project's MaskPhoneView, so the view with id etTextPhone in the layout must be
     * that class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final MaskPhoneView etTextPhone;
    @NonNull
    public final ImageView ivClear;
    /**
     * Held as a LineElementBinding, not a View. bind builds it from the view found under the line
     * id.
     */
    @NonNull
    public final LineElementBinding line;
    @NonNull
    public final TextView tvChoose;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTextError;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleError;

    /**
     * Private, so only bind can create an instance, after each of the eleven children has been
     * found.
     */
    private ElementDeliveryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChoose, @NonNull ConstraintLayout clDeliveryView, @NonNull ConstraintLayout clMainError, @NonNull MaskPhoneView etTextPhone, @NonNull ImageView ivClear, @NonNull LineElementBinding line, @NonNull TextView tvChoose, @NonNull TextView tvText, @NonNull TextView tvTextError, @NonNull TextView tvTitle, @NonNull TextView tvTitleError) {
        this.rootView = rootView;
        this.clChoose = clChoose;
        this.clDeliveryView = clDeliveryView;
        this.clMainError = clMainError;
        this.etTextPhone = etTextPhone;
        this.ivClear = ivClear;
        this.line = line;
        this.tvChoose = tvChoose;
        this.tvText = tvText;
        this.tvTextError = tvTextError;
        this.tvTitle = tvTitle;
        this.tvTitleError = tvTitleError;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementDeliveryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand if asked, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.element_delivery_item, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementDeliveryItemBinding bind(@NonNull View rootView) {
        // id is advanced before each search, so the exception names the first absent view. For
        // example, if clChoose through ivClear are found but line is not, id is R.id.line at the
        // throw and the message carries that resource name.
        int id = R.id.clChoose;
        ConstraintLayout clChoose = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clChoose);
        if (clChoose != null) {
            id = R.id.clDeliveryView;
            ConstraintLayout clDeliveryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clDeliveryView);
            if (clDeliveryView != null) {
                id = R.id.clMainError;
                ConstraintLayout clMainError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMainError);
                if (clMainError != null) {
                    id = R.id.etTextPhone;
                    MaskPhoneView etTextPhone = (MaskPhoneView) ViewBindings.findChildViewById(rootView, R.id.etTextPhone);
                    if (etTextPhone != null) {
                        id = R.id.ivClear;
                        ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClear);
                        if (ivClear != null) {
                            id = R.id.line;
                            View line = ViewBindings.findChildViewById(rootView, R.id.line);
                            if (line != null) {
                                // A separate local name is needed because line is already the View
                                // local in this scope. Any exception from the nested bind
                                // propagates before tvChoose and the remaining views are searched.
                                LineElementBinding lineBinding = LineElementBinding.bind(line);
                                id = R.id.tvChoose;
                                TextView tvChoose = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvChoose);
                                if (tvChoose != null) {
                                    id = R.id.tvText;
                                    TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
                                    if (tvText != null) {
                                        id = R.id.tvTextError;
                                        TextView tvTextError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTextError);
                                        if (tvTextError != null) {
                                            id = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                id = R.id.tvTitleError;
                                                TextView tvTitleError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitleError);
                                                if (tvTitleError != null) {
                                                    // The root is cast to ConstraintLayout only after
                                                    // all lookups succeed; any other root type throws
                                                    // ClassCastException here.
                                                    return new ElementDeliveryItemBinding((ConstraintLayout) rootView, clChoose, clDeliveryView, clMainError, etTextPhone, ivClear, lineBinding, tvChoose, tvText, tvTextError, tvTitle, tvTitleError);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; getResourceName converts the recorded id for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
