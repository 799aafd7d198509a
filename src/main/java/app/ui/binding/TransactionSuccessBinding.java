/*
 * Keeps typed references to a ConstraintLayout root and eleven views under it: a button, two
 * ConstraintLayouts, an image view, two Lottie animation views and five text views. Every inflate
 * path ends in bind, which resolves the ids one by one in field order. It returns a full instance,
 * or throws with the resource name of the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

public final class TransactionSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonOk;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final ConstraintLayout layoutTransactionId;

    /**
     * The two LottieAnimationView fields are only references; this class loads, starts and stops
     * no animation, so callers drive playback on them.
     */
    @NonNull
    public final LottieAnimationView lottieCelebration;

    @NonNull
    public final LottieAnimationView lottieTick;

    /**
     * materialTextView14 and materialTextView15 keep their layout ids as field names; bind
     * requires both to exist like every other field.
     */
    @NonNull
    public final MaterialTextView materialTextView14;

    @NonNull
    public final MaterialTextView materialTextView15;

    @NonNull
    public final MaterialTextView tvMoreDetail;

    @NonNull
    public final MaterialTextView tvSuccessDesc;

    @NonNull
    public final MaterialTextView tvTransactionId;

    /**
     * Stores the root and eleven children as given, without checks; several arguments share
     * MaterialTextView or ConstraintLayout types, so a positional mix-up compiles and silently
     * swaps fields.
     */
    public TransactionSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonOk,
            @NonNull ConstraintLayout constraintLayout8, @NonNull ImageView imgCopy,
            @NonNull ConstraintLayout layoutTransactionId,
            @NonNull LottieAnimationView lottieCelebration,
            @NonNull LottieAnimationView lottieTick, @NonNull MaterialTextView materialTextView14,
            @NonNull MaterialTextView materialTextView15, @NonNull MaterialTextView tvMoreDetail,
            @NonNull MaterialTextView tvSuccessDesc, @NonNull MaterialTextView tvTransactionId) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.constraintLayout8 = constraintLayout8;
        this.imgCopy = imgCopy;
        this.layoutTransactionId = layoutTransactionId;
        this.lottieCelebration = lottieCelebration;
        this.lottieTick = lottieTick;
        this.materialTextView14 = materialTextView14;
        this.materialTextView15 = materialTextView15;
        this.tvMoreDetail = tvMoreDetail;
        this.tvSuccessDesc = tvSuccessDesc;
        this.tvTransactionId = tvTransactionId;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, widened to View to satisfy ViewBinding.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are ignored by the inflater and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached even when a parent is given; adding it afterwards with addView keeps
        // the returned view the layout root instead of the parent.
        View root = inflater.inflate(R.layout.layout_transaction_success, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, as addView is called on it without a
            // check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionSuccessBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a failed lookup breaks out of the block it still
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.buttonOk;
            MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }
            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 == null) {
                break missingId;
            }
            id = R.id.imgCopy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }
            id = R.id.layoutTransactionId;
            ConstraintLayout layoutTransactionId = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransactionId == null) {
                break missingId;
            }
            id = R.id.lottieCelebration;
            LottieAnimationView lottieCelebration = ViewBindings.findChildViewById(rootView, id);
            if (lottieCelebration == null) {
                break missingId;
            }
            id = R.id.lottieTick;
            LottieAnimationView lottieTick = ViewBindings.findChildViewById(rootView, id);
            if (lottieTick == null) {
                break missingId;
            }
            id = R.id.materialTextView14;
            MaterialTextView materialTextView14 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView14 == null) {
                break missingId;
            }
            id = R.id.materialTextView15;
            MaterialTextView materialTextView15 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView15 == null) {
                break missingId;
            }
            id = R.id.tvMoreDetail;
            MaterialTextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreDetail == null) {
                break missingId;
            }
            id = R.id.tvSuccessDesc;
            MaterialTextView tvSuccessDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessDesc == null) {
                break missingId;
            }
            id = R.id.tvTransactionId;
            MaterialTextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionId == null) {
                break missingId;
            }
            // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
            // the root passed in is not a ConstraintLayout.
            return new TransactionSuccessBinding((ConstraintLayout) rootView, buttonOk, constraintLayout8, imgCopy,
                    layoutTransactionId, lottieCelebration, lottieTick, materialTextView14,
                    materialTextView15, tvMoreDetail, tvSuccessDesc, tvTransactionId);
        }
        // Example: if lottieCelebration is missing, id holds R.id.lottieCelebration when the block
        // is left, so this name is reported even if the six later views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, not a resource exception, so callers
        // catching by type must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
