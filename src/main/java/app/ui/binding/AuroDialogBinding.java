/*
 * Gives typed access to the views of the layout_auro_dialog layout: a root ConstraintLayout, one
 * button, one image view, one Lottie animation view and three text views. Both inflate overloads
 * end in bind, and a caller that already has an inflated view can call bind directly. bind looks
 * up each child by ID in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it. It builds a binding only when all six children are present, and every
 * field is final, so the views stay fixed after binding.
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

public final class AuroDialogBinding implements ViewBinding {
    /**
     * The root view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialButton buttonHighlighted;

    @NonNull public final ImageView imageView;

    @NonNull public final LottieAnimationView lottieView;

    @NonNull public final MaterialTextView tvContent;

    @NonNull public final MaterialTextView tvNeutral;

    @NonNull public final MaterialTextView tvTitle;

    /**
     * Stores the views as given without checking them; only bind guarantees that each one was
     * actually found in the layout.
     */
    public AuroDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton buttonHighlighted, @NonNull ImageView imageView,
            @NonNull LottieAnimationView lottieView, @NonNull MaterialTextView tvContent,
            @NonNull MaterialTextView tvNeutral, @NonNull MaterialTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.buttonHighlighted = buttonHighlighted;
        this.imageView = imageView;
        this.lottieView = lottieView;
        this.tvContent = tvContent;
        this.tvNeutral = tvNeutral;
        this.tvTitle = tvTitle;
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
    public static AuroDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuroDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because inflating with attachment returns the
        // parent rather than the inflated root, and bind needs the root. When attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_auro_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuroDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. Each missing view breaks out with id still
        // holding that lookup's ID. The success path returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            id = R.id.buttonHighlighted;
            MaterialButton buttonHighlighted = ViewBindings.findChildViewById(rootView, id);
            if (buttonHighlighted == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvContent;
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNeutral;
            MaterialTextView tvNeutral = ViewBindings.findChildViewById(rootView, id);
            if (tvNeutral == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException, not with
            // the missing-view error.
            return new AuroDialogBinding((ConstraintLayout) rootView, buttonHighlighted, imageView,
                    lottieView, tvContent, tvNeutral, tvTitle);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; for
        // example, a missing tvTitle reports the qualified name of R.id.tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
