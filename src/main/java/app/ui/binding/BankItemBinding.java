/*
 * Gives typed access to the views of the layout_bank_item layout: a pay button, a bank image, a
 * confirmation sub-layout, two text views and a plain view under a ConstraintLayout root. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent when asked and
 * then hand the root to bind. bind resolves the six children by ID in order and throws on the
 * first one missing, naming it by its resource name. The root is stored twice, as rootLayout and
 * as rootContainer, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

public final class BankItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final LordeNixButton buttonBankPay;

    @NonNull public final ImageView imgBank;

    @NonNull public final ConstraintLayout layoutBankConfirm;

    /**
     * This field is not looked up by ID; bind fills it with the root view itself, so it is the
     * same object as rootLayout.
     */
    @NonNull public final ConstraintLayout rootContainer;

    @NonNull public final MaterialTextView textViewBankName;

    @NonNull public final MaterialTextView tvBankConvenienceFee;

    @NonNull public final View view;

    /**
     * bind passes the same root for both rootLayout and rootContainer; the constructor does not
     * check this or any other argument.
     */
    public BankItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LordeNixButton buttonBankPay, @NonNull ImageView imgBank,
            @NonNull ConstraintLayout layoutBankConfirm, @NonNull ConstraintLayout rootContainer,
            @NonNull MaterialTextView textViewBankName,
            @NonNull MaterialTextView tvBankConvenienceFee, @NonNull View view) {
        this.rootLayout = rootLayout;
        this.buttonBankPay = buttonBankPay;
        this.imgBank = imgBank;
        this.layoutBankConfirm = layoutBankConfirm;
        this.rootContainer = rootContainer;
        this.textViewBankName = textViewBankName;
        this.tvBankConvenienceFee = tvBankConvenienceFee;
        this.view = view;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is left unattached and its root layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the returned view as the inflated
        // root, which bind requires. If attachToParent is true and parent is null, addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.layout_bank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.buttonBankPay;
            LordeNixButton buttonBankPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonBankPay == null) {
                break missingId;
            }

            id = R.id.imgBank;
            ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
            if (imgBank == null) {
                break missingId;
            }

            id = R.id.layoutBankConfirm;
            ConstraintLayout layoutBankConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutBankConfirm == null) {
                break missingId;
            }

            // rootContainer needs no lookup and cannot be missing, so id is left unchanged here.
            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.textViewBankName;
            MaterialTextView textViewBankName = ViewBindings.findChildViewById(rootView, id);
            if (textViewBankName == null) {
                break missingId;
            }

            id = R.id.tvBankConvenienceFee;
            MaterialTextView tvBankConvenienceFee = ViewBindings.findChildViewById(rootView, id);
            if (tvBankConvenienceFee == null) {
                break missingId;
            }

            // R.id.view is checked like the others, so a layout that lacks it still fails, even
            // though the field is only typed as View.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new BankItemBinding((ConstraintLayout) rootView, buttonBankPay, imgBank,
                    layoutBankConfirm, rootContainer, textViewBankName, tvBankConvenienceFee, view);
        }
        // Reached only through a break, while id still holds the ID of the first child not found.
        // For example, a missing imgBank puts the resource name of R.id.imgBank in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
