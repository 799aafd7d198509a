/*
 * Gives typed access to the views of the layout_customer_profile_field_item layout: a LinearLayout
 * root holding amount, date, email, list, numeric, percentage and text inputs, each with a
 * matching TextInputLayout, plus a check box and a submit button. The inflate overloads inflate
 * the layout unattached, add it to the parent when asked and pass the root to bind. bind looks up
 * all sixteen children in a fixed order and stops at the first one missing, throwing with that
 * view's resource name. As a result, a binding object exists only when every input and layout was
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.lordenix.payments.R;

public final class CustomerProfileFieldItemBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final MaterialButton buttonSubmit;

    @NonNull public final CheckBox checkBox;

    /**
     * The seven et fields and the seven textInputLayout fields are paired by suffix (Amount, Date,
     * Email, List, Numeric, Percentage, Text). bind finds each one separately by its own ID, so no
     * field is derived from its partner.
     */
    @NonNull public final TextInputEditText etAmount;

    @NonNull public final TextInputEditText etDate;

    @NonNull public final TextInputEditText etEmail;

    /**
     * Unlike the other six et fields, this one is a MaterialAutoCompleteTextView rather than a
     * TextInputEditText, and bind looks it up with that type.
     */
    @NonNull public final MaterialAutoCompleteTextView etList;

    @NonNull public final TextInputEditText etNumeric;

    @NonNull public final TextInputEditText etPercentage;

    @NonNull public final TextInputEditText etText;

    @NonNull public final TextInputLayout textInputLayoutAmount;

    @NonNull public final TextInputLayout textInputLayoutDate;

    @NonNull public final TextInputLayout textInputLayoutEmail;

    @NonNull public final TextInputLayout textInputLayoutList;

    @NonNull public final TextInputLayout textInputLayoutNumeric;

    @NonNull public final TextInputLayout textInputLayoutPercentage;

    @NonNull public final TextInputLayout textInputLayoutText;

    /**
     * Takes all seventeen views by position. Many of them share a type, so swapping two
     * TextInputEditText or two TextInputLayout arguments would still compile but would bind the
     * wrong views. bind passes them in the same order as the field declarations.
     */
    public CustomerProfileFieldItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull MaterialButton buttonSubmit, @NonNull CheckBox checkBox,
            @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etDate,
            @NonNull TextInputEditText etEmail, @NonNull MaterialAutoCompleteTextView etList,
            @NonNull TextInputEditText etNumeric, @NonNull TextInputEditText etPercentage,
            @NonNull TextInputEditText etText, @NonNull TextInputLayout textInputLayoutAmount,
            @NonNull TextInputLayout textInputLayoutDate,
            @NonNull TextInputLayout textInputLayoutEmail,
            @NonNull TextInputLayout textInputLayoutList,
            @NonNull TextInputLayout textInputLayoutNumeric,
            @NonNull TextInputLayout textInputLayoutPercentage,
            @NonNull TextInputLayout textInputLayoutText) {
        this.rootLayout = rootLayout;
        this.buttonSubmit = buttonSubmit;
        this.checkBox = checkBox;
        this.etAmount = etAmount;
        this.etDate = etDate;
        this.etEmail = etEmail;
        this.etList = etList;
        this.etNumeric = etNumeric;
        this.etPercentage = etPercentage;
        this.etText = etText;
        this.textInputLayoutAmount = textInputLayoutAmount;
        this.textInputLayoutDate = textInputLayoutDate;
        this.textInputLayoutEmail = textInputLayoutEmail;
        this.textInputLayoutList = textInputLayoutList;
        this.textInputLayoutNumeric = textInputLayoutNumeric;
        this.textInputLayoutPercentage = textInputLayoutPercentage;
        this.textInputLayoutText = textInputLayoutText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static CustomerProfileFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerProfileFieldItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so the inflater returns the inflated root itself;
        // with attachment enabled it would return the parent, which bind cannot cast to
        // LinearLayout.
        View root = inflater.inflate(R.layout.layout_customer_profile_field_item, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerProfileFieldItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block with id set to that lookup's ID. The
        // success path returns inside the block, so the lines after it run only when a view is
        // missing.
        missingId: {
            id = R.id.buttonSubmit;
            // findChildViewById casts its result to the variable's type. A view with the right ID
            // but a different class therefore throws a ClassCastException instead of taking the
            // missing-view exit.
            MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.etAmount;
            TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etDate;
            TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
            if (etDate == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etList;
            MaterialAutoCompleteTextView etList = ViewBindings.findChildViewById(rootView, id);
            if (etList == null) {
                break missingId;
            }

            id = R.id.etNumeric;
            TextInputEditText etNumeric = ViewBindings.findChildViewById(rootView, id);
            if (etNumeric == null) {
                break missingId;
            }

            id = R.id.etPercentage;
            TextInputEditText etPercentage = ViewBindings.findChildViewById(rootView, id);
            if (etPercentage == null) {
                break missingId;
            }

            id = R.id.etText;
            TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            // The layout lookups run after all the edit fields. When several views are missing,
            // the error names the earliest one in this order; for example, a layout lacking both
            // etDate and textInputLayoutDate reports etDate.
            id = R.id.textInputLayoutAmount;
            TextInputLayout textInputLayoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutAmount == null) {
                break missingId;
            }

            id = R.id.textInputLayoutDate;
            TextInputLayout textInputLayoutDate = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutDate == null) {
                break missingId;
            }

            id = R.id.textInputLayoutEmail;
            TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutEmail == null) {
                break missingId;
            }

            id = R.id.textInputLayoutList;
            TextInputLayout textInputLayoutList = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutList == null) {
                break missingId;
            }

            id = R.id.textInputLayoutNumeric;
            TextInputLayout textInputLayoutNumeric = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutNumeric == null) {
                break missingId;
            }

            id = R.id.textInputLayoutPercentage;
            TextInputLayout textInputLayoutPercentage = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutPercentage == null) {
                break missingId;
            }

            id = R.id.textInputLayoutText;
            TextInputLayout textInputLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutText == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed, so a non-LinearLayout root
            // throws a ClassCastException here, never the missing-view error.
            return new CustomerProfileFieldItemBinding((LinearLayout) rootView, buttonSubmit,
                    checkBox, etAmount, etDate, etEmail, etList, etNumeric, etPercentage, etText,
                    textInputLayoutAmount, textInputLayoutDate, textInputLayoutEmail,
                    textInputLayoutList, textInputLayoutNumeric, textInputLayoutPercentage,
                    textInputLayoutText);
        }
        // id still holds the ID of the first child not found, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
