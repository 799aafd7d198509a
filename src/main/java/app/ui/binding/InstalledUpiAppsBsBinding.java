/*
 * Gives typed access to the views of the layout_installed_upi_apps_bs layout: a LinearLayout root
 * holding a close image, a layout named for that image, a layout for additional fields, a
 * RecyclerView and a title text view. Inflation goes through inflate, which never lets the
 * inflater attach the view, adds it to the parent only on request and then calls bind. bind looks
 * up the five children by ID in declaration order and throws with the resource name of the first
 * one missing. The root itself is cast, not looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

public final class InstalledUpiAppsBsBinding implements ViewBinding {
    /**
     * The root view passed to bind, cast to LinearLayout; getRoot returns this object.
     */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final ImageView imgClose;

    @NonNull public final ConstraintLayout layoutAdditionalFields;

    @NonNull public final ConstraintLayout layoutImgClose;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final MaterialTextView tvTitle2;

    /**
     * Stores the views without checking them; callers that go through bind get views that were
     * each found by ID.
     */
    public InstalledUpiAppsBsBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView imgClose, @NonNull ConstraintLayout layoutAdditionalFields,
            @NonNull ConstraintLayout layoutImgClose, @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView tvTitle2) {
        this.rootLayout = rootLayout;
        this.imgClose = imgClose;
        this.layoutAdditionalFields = layoutAdditionalFields;
        this.layoutImgClose = layoutImgClose;
        this.recyclerView = recyclerView;
        this.tvTitle2 = tvTitle2;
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
    public static InstalledUpiAppsBsBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, and the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstalledUpiAppsBsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value as the inflated root, which bind needs.
        // Attaching is done by addView instead.
        View root = inflater.inflate(R.layout.layout_installed_upi_apps_bs, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only checks that the views exist and stores them; it sets no listeners, adapters or text on
     * them.
     */
    @NonNull
    public static InstalledUpiAppsBsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each missing view breaks out of this block with id still set to its ID. The return
        // inside the block means the code after it runs only on failure.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.layoutAdditionalFields;
            ConstraintLayout layoutAdditionalFields = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdditionalFields == null) {
                break missingId;
            }

            id = R.id.layoutImgClose;
            ConstraintLayout layoutImgClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutImgClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            MaterialTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed; a non-LinearLayout root throws
            // a ClassCastException here.
            return new InstalledUpiAppsBsBinding((LinearLayout) rootView, imgClose,
                    layoutAdditionalFields, layoutImgClose, recyclerView, tvTitle2);
        }
        // For example, a layout without tvTitle2 reaches this point with id equal to
        // R.id.tvTitle2, and the message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
