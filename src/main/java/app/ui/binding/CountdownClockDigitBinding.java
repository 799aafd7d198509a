/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root and nine views
 * below it. Both inflate overloads end in bind, which looks up each child id in a fixed order and
 * either returns a filled instance or throws naming the first id it could not find. The fields are
 * final and public, so callers read views straight from them, and getRoot and getRootLayout hand
 * back the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.AlignedTextView;

public final class CountdownClockDigitBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The four FrameLayouts and four AlignedTextViews are separate fields, so a caller that
     * changes text must update each text view it wants changed; this class keeps none of them in
     * step.
     */
    @NonNull
    public final FrameLayout backLower;

    @NonNull
    public final AlignedTextView backLowerText;

    @NonNull
    public final FrameLayout backUpper;

    @NonNull
    public final AlignedTextView backUpperText;

    /**
     * Typed only as View, so any view class in the layout satisfies the lookup, and callers get no
     * subclass methods without a cast.
     */
    @NonNull
    public final View digitDivider;

    @NonNull
    public final FrameLayout frontLower;

    @NonNull
    public final AlignedTextView frontLowerText;

    @NonNull
    public final FrameLayout frontUpper;

    @NonNull
    public final AlignedTextView frontUpperText;

    public CountdownClockDigitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backLower,
            @NonNull AlignedTextView backLowerText, @NonNull FrameLayout backUpper,
            @NonNull AlignedTextView backUpperText, @NonNull View digitDivider,
            @NonNull FrameLayout frontLower, @NonNull AlignedTextView frontLowerText,
            @NonNull FrameLayout frontUpper, @NonNull AlignedTextView frontUpperText) {
        this.rootView = rootView;
        this.backLower = backLower;
        this.backLowerText = backLowerText;
        this.backUpper = backUpper;
        this.backUpperText = backUpperText;
        this.digitDivider = digitDivider;
        this.frontLower = frontLower;
        this.frontLowerText = frontLowerText;
        this.frontUpper = frontUpper;
        this.frontUpperText = frontUpperText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates so that the View from the interface and the typed FrameLayout are always the
        // same object.
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static CountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater ignores the root's XML layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownClockDigitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout params; attaching later
        // through addView keeps the returned view the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.view_countdown_clock_digit, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountdownClockDigitBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a lookup fails and the labelled block is left, id
        // still holds the missing view's id.
        int id;
        missingId: {
            id = R.id.backLower;
            FrameLayout backLower = ViewBindings.findChildViewById(rootView, id);
            if (backLower == null) {
                break missingId;
            }
            id = R.id.backLowerText;
            AlignedTextView backLowerText = ViewBindings.findChildViewById(rootView, id);
            if (backLowerText == null) {
                break missingId;
            }
            id = R.id.backUpper;
            FrameLayout backUpper = ViewBindings.findChildViewById(rootView, id);
            if (backUpper == null) {
                break missingId;
            }
            id = R.id.backUpperText;
            AlignedTextView backUpperText = ViewBindings.findChildViewById(rootView, id);
            if (backUpperText == null) {
                break missingId;
            }
            id = R.id.digitDivider;
            View digitDivider = ViewBindings.findChildViewById(rootView, id);
            if (digitDivider == null) {
                break missingId;
            }
            id = R.id.frontLower;
            FrameLayout frontLower = ViewBindings.findChildViewById(rootView, id);
            if (frontLower == null) {
                break missingId;
            }
            id = R.id.frontLowerText;
            AlignedTextView frontLowerText = ViewBindings.findChildViewById(rootView, id);
            if (frontLowerText == null) {
                break missingId;
            }
            id = R.id.frontUpper;
            FrameLayout frontUpper = ViewBindings.findChildViewById(rootView, id);
            if (frontUpper == null) {
                break missingId;
            }
            id = R.id.frontUpperText;
            AlignedTextView frontUpperText = ViewBindings.findChildViewById(rootView, id);
            if (frontUpperText == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the given root is not a FrameLayout.
            return new CountdownClockDigitBinding((FrameLayout) rootView, backLower, backLowerText, backUpper,
                    backUpperText, digitDivider, frontLower, frontLowerText, frontUpper,
                    frontUpperText);
        }
        // Example: if backLower and backLowerText are found but backUpper is not, id still holds
        // R.id.backUpper here, so the message names that id and the six later lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
