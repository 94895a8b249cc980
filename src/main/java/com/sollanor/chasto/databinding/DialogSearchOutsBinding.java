/*
 * Holds typed references to the views of the dialog_search_outs layout under a LinearLayout root,
 * including a nested binding for the included title element. inflate creates the tree and passes
 * it to bind. bind finds each required child in a fixed order and wraps the included title view in
 * its own binding. It builds the holder only when nothing is missing; a missing child ends binding
 * with a NullPointerException naming that child's id.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogSearchOutsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not a View: bind passes the view found under ic_title to ElementTitleViewNewBinding.bind and
     * stores the binding that call returns.
     */
    @NonNull
    public final ElementTitleViewNewBinding icTitle;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final LinearLayout llProduct;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvSearchOuts;
    @NonNull
    public final TextView tvProductTitle;

    /**
     * Private, so every instance comes from bind after all seven arguments have passed their null
     * checks.
     */
    private DialogSearchOutsBinding(@NonNull LinearLayout rootView, @NonNull ElementTitleViewNewBinding icTitle, @NonNull ImageView ivProduct, @NonNull LinearLayout llProduct, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSearchOuts, @NonNull TextView tvProductTitle) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.ivProduct = ivProduct;
        this.llProduct = llProduct;
        this.progressBar = progressBar;
        this.rvSearchOuts = rvSearchOuts;
        this.tvProductTitle = tvProductTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSearchOutsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogSearchOutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching, when requested, happens by hand so bind
        // still receives the inflated root itself.
        View root = inflater.inflate(R.layout.dialog_search_outs, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchOutsBinding bind(@NonNull View rootView) {
        // id is advanced before each lookup so the throw at the end reports the first missing
        // child. For example, if ic_title, ivProduct and llProduct are found but progressBar is
        // not, the message names progressBar.
        int id = R.id.ic_title;
        View ic_title = ViewBindings.findChildViewById(rootView, R.id.ic_title);
        if (ic_title != null) {
            // The included view is bound as soon as it is found. Any exception from the nested
            // bind propagates out of this method before ivProduct and the later children are
            // searched.
            ElementTitleViewNewBinding icTitle = ElementTitleViewNewBinding.bind(ic_title);
            id = R.id.ivProduct;
            ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivProduct);
            if (ivProduct != null) {
                id = R.id.llProduct;
                LinearLayout llProduct = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llProduct);
                if (llProduct != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.rvSearchOuts;
                        RecyclerView rvSearchOuts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvSearchOuts);
                        if (rvSearchOuts != null) {
                            id = R.id.tvProductTitle;
                            TextView tvProductTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvProductTitle);
                            if (tvProductTitle != null) {
                                // rootView is cast to LinearLayout only here, after every lookup
                                // succeeded, so a different root type fails with
                                // ClassCastException at this point.
                                return new DialogSearchOutsBinding((LinearLayout) rootView, icTitle, ivProduct, llProduct, progressBar, rvSearchOuts, tvProductTitle);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line; the recorded id is turned into a resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
