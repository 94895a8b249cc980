/*
 * Binds the element_menu_profile layout: an icon and nickname and phone text views under a
 * LinearLayout root. bind looks up three children in order and fills llUserProfile with the root
 * itself. bind builds the holder when all lookups succeed, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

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

public final class ElementMenuProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    /**
     * Same object as rootView: bind reuses the root rather than looking it up, so llUserProfile
     * and getRoot() are one view.
     */
    @NonNull
    public final LinearLayout llUserProfile;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvPhone;

    /**
     * Private, so only bind creates instances, after ivIcon, tvNickName and tvPhone have been
     * found.
     */
    private ElementMenuProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull LinearLayout llUserProfile, @NonNull TextView tvNickName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llUserProfile = llUserProfile;
        this.tvNickName = tvNickName;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementMenuProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementMenuProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and attached by hand if requested, so bind gets the layout's root,
        // which llUserProfile reuses.
        View root = inflater.inflate(R.layout.element_menu_profile, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementMenuProfileBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if ivIcon is found but tvNickName is not,
        // the message names tvNickName.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            // Taken from the root with no lookup or null check, and id is left unchanged. A root
            // that is not a LinearLayout throws ClassCastException here, before tvNickName is
            // searched.
            LinearLayout llUserProfile = (LinearLayout) rootView;
            id = R.id.tvNickName;
            TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNickName);
            if (tvNickName != null) {
                id = R.id.tvPhone;
                TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhone);
                if (tvPhone != null) {
                    return new ElementMenuProfileBinding((LinearLayout) rootView, ivIcon, llUserProfile, tvNickName, tvPhone);
                }
            }
        }
        // Reached only when a lookup returned null; the recorded id supplies the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
