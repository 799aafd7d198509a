/*
 * Gives typed access to the views of the layout_saved_upi_container layout: a ConstraintLayout
 * root with nested ConstraintLayout and LinearLayout containers, a RecyclerView, a button and a
 * text view. Inflation runs through inflate, which inflates the layout unattached, adds the root
 * to the parent if asked and passes it to bind. bind looks up twelve children by ID in declaration
 * order, stops at the first one missing and throws with its resource name. Only when all twelve
 * are found does it cast the root and build the binding, whose fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.lordenix.payments.R;

public final class SavedUpiContainerBinding implements ViewBinding {
    /**
     * The root view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ConstraintLayout constraintLayout15;

    /**
     * Of the twelve child fields, seven are LinearLayout containers, and only constraintLayout15
     * and layoutUpiIntent are ConstraintLayout.
     */
    @NonNull public final LinearLayout constraintLayout3;

    @NonNull public final LinearLayout layoutBhim;

    @NonNull public final LinearLayout layoutCred;

    @NonNull public final ConstraintLayout layoutUpiIntent;

    @NonNull public final LinearLayout layoutUpiIntentGPay;

    @NonNull public final LinearLayout layoutUpiIntentPayTm;

    @NonNull public final LinearLayout layoutUpiIntentPhonePe;

    @NonNull public final LinearLayout linearLayout2;

    @NonNull public final RecyclerView recyclerSavedUpi;

    /**
     * Typed as a MaterialButton, so the view with this ID in the layout must be a MaterialButton
     * or a subclass, or bind throws a ClassCastException.
     */
    @NonNull public final MaterialButton textOtherUpiApps;

    @NonNull public final TextView textView5;

    /**
     * Takes thirteen views by position, seven of them LinearLayout in a row. Swapping two of those
     * arguments would compile but would bind the wrong containers, so the order must match bind's
     * call.
     */
    public SavedUpiContainerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout constraintLayout15,
            @NonNull LinearLayout constraintLayout3, @NonNull LinearLayout layoutBhim,
            @NonNull LinearLayout layoutCred, @NonNull ConstraintLayout layoutUpiIntent,
            @NonNull LinearLayout layoutUpiIntentGPay,
            @NonNull LinearLayout layoutUpiIntentPayTm,
            @NonNull LinearLayout layoutUpiIntentPhonePe, @NonNull LinearLayout linearLayout2,
            @NonNull RecyclerView recyclerSavedUpi,
            @NonNull MaterialButton textOtherUpiApps, @NonNull TextView textView5) {
        this.rootLayout = rootLayout;
        this.constraintLayout15 = constraintLayout15;
        this.constraintLayout3 = constraintLayout3;
        this.layoutBhim = layoutBhim;
        this.layoutCred = layoutCred;
        this.layoutUpiIntent = layoutUpiIntent;
        this.layoutUpiIntentGPay = layoutUpiIntentGPay;
        this.layoutUpiIntentPayTm = layoutUpiIntentPayTm;
        this.layoutUpiIntentPhonePe = layoutUpiIntentPhonePe;
        this.linearLayout2 = linearLayout2;
        this.recyclerSavedUpi = recyclerSavedUpi;
        this.textOtherUpiApps = textOtherUpiApps;
        this.textView5 = textView5;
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
    public static SavedUpiContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedUpiContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent; bind needs the root.
        View root = inflater.inflate(R.layout.layout_saved_upi_container, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedUpiContainerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id holding that lookup's ID. The return
        // inside the block makes the code after it reachable only on failure.
        missingId: {
            id = R.id.constraintLayout15;
            // findChildViewById casts its result to the variable's type, so a view with the right
            // ID but a different class throws a ClassCastException rather than breaking out of the
            // block.
            ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout15 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            LinearLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.layoutBhim;
            LinearLayout layoutBhim = ViewBindings.findChildViewById(rootView, id);
            if (layoutBhim == null) {
                break missingId;
            }

            id = R.id.layoutCred;
            LinearLayout layoutCred = ViewBindings.findChildViewById(rootView, id);
            if (layoutCred == null) {
                break missingId;
            }

            id = R.id.layoutUpiIntent;
            ConstraintLayout layoutUpiIntent = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpiIntent == null) {
                break missingId;
            }

            id = R.id.layoutUpiIntentGPay;
            LinearLayout layoutUpiIntentGPay = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpiIntentGPay == null) {
                break missingId;
            }

            id = R.id.layoutUpiIntentPayTm;
            LinearLayout layoutUpiIntentPayTm = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpiIntentPayTm == null) {
                break missingId;
            }

            id = R.id.layoutUpiIntentPhonePe;
            LinearLayout layoutUpiIntentPhonePe = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpiIntentPhonePe == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // The lookups follow declaration order. When several views are missing, the error
            // names the earliest; for example, missing both recyclerSavedUpi and textView5 reports
            // recyclerSavedUpi.
            id = R.id.recyclerSavedUpi;
            RecyclerView recyclerSavedUpi = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSavedUpi == null) {
                break missingId;
            }

            id = R.id.textOtherUpiApps;
            MaterialButton textOtherUpiApps = ViewBindings.findChildViewById(rootView, id);
            if (textOtherUpiApps == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws a ClassCastException here, after all
            // twelve lookups have already succeeded.
            return new SavedUpiContainerBinding((ConstraintLayout) rootView, constraintLayout15,
                    constraintLayout3, layoutBhim, layoutCred, layoutUpiIntent, layoutUpiIntentGPay,
                    layoutUpiIntentPayTm, layoutUpiIntentPhonePe, linearLayout2, recyclerSavedUpi,
                    textOtherUpiApps, textView5);
        }
        // getResourceName turns the numeric ID left in id into its qualified resource name; for
        // example, a missing textView5 puts the name of R.id.textView5 in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
