/*
 * Ties the element_title_view_basket layout to typed references: an AppCompatButton, an
 * ImageButton, two TextViews and an included line element wrapped in LineElementBinding. All of
 * these sit beneath a ConstraintLayout root that also serves as clMenu. bind performs the lookups
 * and throws on the first absent ID, while inflate builds the views from the resource and
 * delegates to bind. Because clMenu and getRoot return the same instance, setting listeners or
 * visibility through one also affects the other.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementTitleViewBasketBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnClear;

    /**
     * Never a separate child: bind assigns the root view here, so code reaching for clMenu gets
     * the whole layout.
     */
    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final LineElementBinding lineHeader;

    @NonNull
    public final TextView tvOrderCountRight;

    @NonNull
    public final TextView tvTitle;

    private ElementTitleViewBasketBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageButton imageButton, @NonNull LineElementBinding lineElementBinding, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnClear = appCompatButton;
        this.clMenu = constraintLayout2;
        this.ibBack = imageButton;
        this.lineHeader = lineElementBinding;
        this.tvOrderCountRight = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static ElementTitleViewBasketBinding bind(@NonNull View view) {
        int id = R.id.btnClear;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        // The root cast sits after the btnClear check, so a missing btnClear is reported before a
        // wrong root type is noticed. Once past that check, a non-ConstraintLayout root throws
        // ClassCastException.
        if (appCompatButton != null) {
            // The root view is also the clMenu element.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.ibBack;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.lineHeader;
                // Fetched as a plain View and wrapped in a nested binding only after the null
                // check, so a missing include reports lineHeader rather than failing inside the
                // nested bind.
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    LineElementBinding bind = LineElementBinding.bind(findChildViewById);
                    id = R.id.tvOrderCountRight;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new ElementTitleViewBasketBinding(constraintLayout, appCompatButton, constraintLayout, imageButton, bind, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementTitleViewBasketBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementTitleViewBasketBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is false, so the parent only shapes layout params. With attachToParent
        // true, the view is added via addView, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.element_title_view_basket, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
