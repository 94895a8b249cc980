/*
 * Maps the element_product_bottom layout to ten public view references plus the root: two
 * ConstraintLayouts, an EditText, an ImageButton, two LinearLayouts and four TextViews. bind
 * fetches the children by ID one after another and builds the holder only when all nine lookups
 * succeed. The inflate overloads create the tree from the layout resource and then delegate to
 * bind. The root ConstraintLayout is exposed twice, as getRoot and as constraintLayout3, so both
 * refer to one object and changes made through either affect the same view.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

import androidx.viewbinding.ViewBindings;

public final class ElementProductBottomBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, not a button class, and found among the root's descendants by ID.
     * It is a separate object from rootView and constraintLayout3.
     */
    @NonNull
    public final ConstraintLayout btnConfirmOrder;

    /**
     * Same object as rootView: bind passes the root into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final ImageButton ibBag;

    @NonNull
    public final LinearLayout llBadgeBagProduct;

    @NonNull
    public final LinearLayout llConfirmOrderText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBadgeCount;

    @NonNull
    public final TextView tvBtnConfirmOrder;

    @NonNull
    public final TextView tvLastPrice;

    @NonNull
    public final TextView tvTitlePrice;

    /**
     * The first and third parameters receive the same root instance from bind, while the second is
     * the btnConfirmOrder child. Swapping the first two arguments would expose that child as the
     * root.
     */
    private ElementProductBottomBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull EditText editText, @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.btnConfirmOrder = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.etPrice = editText;
        this.ibBag = imageButton;
        this.llBadgeBagProduct = linearLayout;
        this.llConfirmOrderText = linearLayout2;
        this.tvBadgeCount = textView;
        this.tvBtnConfirmOrder = textView2;
        this.tvLastPrice = textView3;
        this.tvTitlePrice = textView4;
    }

    @NonNull
    public static ElementProductBottomBinding bind(@NonNull View view) {
        // id holds the ID of the lookup under way. For example, if tvBadgeCount is missing after
        // the five earlier children were found, the exception names tvBadgeCount.
        int id = R.id.btnConfirmOrder;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            // The root view is also the constraintLayout3 element.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            // The root cast just above happens once btnConfirmOrder is found, so a root that is
            // not a ConstraintLayout fails with ClassCastException before any later child is
            // checked.
            id = R.id.etPrice;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.ibBag;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                if (imageButton != null) {
                    id = R.id.llBadgeBagProduct;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.llConfirmOrderText;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.tvBadgeCount;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tvBtnConfirmOrder;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tvLastPrice;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.tvTitlePrice;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            return new ElementProductBottomBinding(constraintLayout2, constraintLayout, constraintLayout2, editText, imageButton, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the last id tried into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ElementProductBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ElementProductBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is false, so a given parent only supplies layout params here; any adding
        // happens in the next step.
        View inflate = layoutInflater.inflate(R.layout.element_product_bottom, viewGroup, false);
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
