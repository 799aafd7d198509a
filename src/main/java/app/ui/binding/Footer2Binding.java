/*
 * Gives typed access to the views of the layout_footer_2 layout: a guideline and two image views
 * under a ConstraintLayout root. The inflate overloads inflate the layout unattached, optionally
 * add it to the parent and pass the root to bind. bind looks up the three children by ID and
 * throws with the resource name of the first one missing. The root itself is not looked up; it is
 * cast and stored as both rootLayout and contentLayout, so those two fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

public final class Footer2Binding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Built through bind, this is the same object as rootLayout.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final Guideline guideline;

    @NonNull public final ImageView imageView14;

    @NonNull public final ImageView imageView4;

    public Footer2Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
            @NonNull ImageView imageView14, @NonNull ImageView imageView4) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.imageView14 = imageView14;
        this.imageView4 = imageView4;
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
    public static Footer2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the view stays unattached and its root layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Footer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent. addView then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_footer_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Footer2Binding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup and before id is set, and this step never takes
            // the failure exit; a root of the wrong type throws a ClassCastException instead.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            // contentLayout is passed for both of the first two parameters, so getRoot and
            // contentLayout return the same view.
            return new Footer2Binding(contentLayout, contentLayout, guideline,
                    imageView14, imageView4);
        }
        // Runs only after a break, with id holding the ID of the first missing child, which
        // appears in the message by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
