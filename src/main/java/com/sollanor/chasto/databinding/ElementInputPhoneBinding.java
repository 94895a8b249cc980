/*
 * Binds the element_input_phone layout: a MaskPhoneView for the number, a clear icon, and country
 * code, error and title text views under a LinearLayout root. inflate creates the tree and passes
 * it to bind, which finds the children in order. bind fills llPhone from the root itself rather
 * than from a lookup. A missing child ends binding with a NullPointerException naming its id.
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
import com.sollanor.chasto.views.MaskPhoneView;

public final class ElementInputPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaskPhoneView etTextPhone;
    @NonNull
    public final ImageView ivClearPhone;
    /**
     * Same object as rootView: bind reuses the root instead of searching for it, so llPhone and
     * getRoot() always refer to one view.
     */
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvCountryCode;
    @NonNull
    public final TextView tvErrorPhone;
    @NonNull
    public final TextView tvTitlePhone;

    /**
     * Private, so only bind creates instances, after all lookups have passed.
     */
    private ElementInputPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaskPhoneView etTextPhone, @NonNull ImageView ivClearPhone, @NonNull LinearLayout llPhone, @NonNull TextView tvCountryCode, @NonNull TextView tvErrorPhone, @NonNull TextView tvTitlePhone) {
        this.rootView = rootView;
        this.etTextPhone = etTextPhone;
        this.ivClearPhone = ivClearPhone;
        this.llPhone = llPhone;
        this.tvCountryCode = tvCountryCode;
        this.tvErrorPhone = tvErrorPhone;
        this.tvTitlePhone = tvTitlePhone;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ElementInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ElementInputPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and attached by hand if requested, so bind gets the layout's own
        // root, which llPhone then reuses.
        View root = inflater.inflate(R.layout.element_input_phone, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementInputPhoneBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing child. For
        // example, if etTextPhone and ivClearPhone exist but tvCountryCode does not, the message
        // names tvCountryCode.
        int id = R.id.etTextPhone;
        MaskPhoneView etTextPhone = (MaskPhoneView) ViewBindings.findChildViewById(rootView, R.id.etTextPhone);
        if (etTextPhone != null) {
            id = R.id.ivClearPhone;
            ImageView ivClearPhone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClearPhone);
            if (ivClearPhone != null) {
                // Taken from the root rather than a child lookup, so it needs no null check and
                // does not change id. A non-LinearLayout root fails here with ClassCastException,
                // before tvCountryCode is searched.
                LinearLayout llPhone = (LinearLayout) rootView;
                id = R.id.tvCountryCode;
                TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountryCode);
                if (tvCountryCode != null) {
                    id = R.id.tvErrorPhone;
                    TextView tvErrorPhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvErrorPhone);
                    if (tvErrorPhone != null) {
                        id = R.id.tvTitlePhone;
                        TextView tvTitlePhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitlePhone);
                        if (tvTitlePhone != null) {
                            // The root was already cast for llPhone, so this second cast always
                            // yields the same object.
                            return new ElementInputPhoneBinding((LinearLayout) rootView, etTextPhone, ivClearPhone, llPhone, tvCountryCode, tvErrorPhone, tvTitlePhone);
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this throw; the recorded id becomes its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
