/*
 * Gives typed access to the views of the dialog_pop_up layout: two buttons, two dividers, a
 * RecyclerView and three text views under a LinearLayout root. Both inflate overloads end in bind,
 * and callers that already hold the view tree can call bind directly. bind looks up each required
 * child by id in a fixed order. It builds the holder only when every child is found, and otherwise
 * throws naming the first missing id. All fields are final, so a binding stays tied to the single
 * view tree it was built from.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogPopUpBinding implements ViewBinding {
    /**
     * The view passed to bind, handed back unchanged by getRoot. bind casts it to LinearLayout
     * only after all children are found, so a layout with another top-level view type fails there
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView descriptionTextPopUp;
    @NonNull
    public final View dividerBtn1;
    @NonNull
    public final View dividerBtn2;
    @NonNull
    public final RecyclerView rvVote;
    @NonNull
    public final TextView titleTextPupUp;
    @NonNull
    public final TextView tvWarningMessage;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private DialogPopUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull Button btnConfirm, @NonNull TextView descriptionTextPopUp, @NonNull View dividerBtn1, @NonNull View dividerBtn2, @NonNull RecyclerView rvVote, @NonNull TextView titleTextPupUp, @NonNull TextView tvWarningMessage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.descriptionTextPopUp = descriptionTextPopUp;
        this.dividerBtn1 = dividerBtn1;
        this.dividerBtn2 = dividerBtn2;
        this.rvVote = rvVote;
        this.titleTextPupUp = titleTextPupUp;
        this.tvWarningMessage = tvWarningMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. This keeps root as
        // the layout's own top view rather than the parent LayoutInflater returns on attach. The
        // parent is still passed so the root's layout params are generated for that container.
        View root = inflater.inflate(R.layout.dialog_pop_up, parent, false);
        // With attachToParent true, parent must be non-null: addView is called on it directly, and
        // a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPopUpBinding bind(@NonNull View rootView) {
        // id records which lookup is in progress and is advanced before each search, so when the
        // nested checks fall through, the exception names the first view that was not found. For
        // example, if btnClose and btnConfirm exist but description_text_pop_up does not, id holds
        // R.id.description_text_pop_up at the throw.
        int id = R.id.btnClose;
        Button btnClose = (Button) ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose != null) {
            id = R.id.btnConfirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
            if (btnConfirm != null) {
                id = R.id.description_text_pop_up;
                TextView descriptionTextPopUp = (TextView) ViewBindings.findChildViewById(rootView, R.id.description_text_pop_up);
                if (descriptionTextPopUp != null) {
                    id = R.id.dividerBtn1;
                    View dividerBtn1 = ViewBindings.findChildViewById(rootView, R.id.dividerBtn1);
                    if (dividerBtn1 != null) {
                        id = R.id.dividerBtn2;
                        View dividerBtn2 = ViewBindings.findChildViewById(rootView, R.id.dividerBtn2);
                        if (dividerBtn2 != null) {
                            id = R.id.rvVote;
                            RecyclerView rvVote = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvVote);
                            if (rvVote != null) {
                                id = R.id.title_text_pup_up;
                                TextView titleTextPupUp = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_pup_up);
                                if (titleTextPupUp != null) {
                                    id = R.id.tvWarningMessage;
                                    TextView tvWarningMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWarningMessage);
                                    if (tvWarningMessage != null) {
                                        return new DialogPopUpBinding((LinearLayout) rootView, btnClose, btnConfirm, descriptionTextPopUp, dividerBtn1, dividerBtn2, rvVote, titleTextPupUp, tvWarningMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
