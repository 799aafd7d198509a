/*
 * Keeps typed references to a ConstraintLayout root and the 25 views below it, among them two
 * buttons, a card container, ten image views, a text field with its TextInputLayout, two
 * ConstraintLayouts and six text views. Callers get an instance from an inflate overload or from
 * bind on an existing root, and every path ends in bind. It resolves each id in the order the
 * fields are declared and either returns a complete instance or throws naming the first id it did
 * not find. All fields are final and public, so an instance is read directly and never rebound.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

public final class SavedCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * buttonAddNewCard and buttonPay are declared with different button classes, so code that
     * styles or listens to both deals with two types; buttonPay uses the project's own button
     * class instead of MaterialButton.
     */
    @NonNull
    public final MaterialButton buttonAddNewCard;

    @NonNull
    public final LordeNixButton buttonPay;

    @NonNull
    public final MaterialCardView cardContainer;

    /**
     * The numbered image ids skip some numbers; only the six bound here must exist in the layout,
     * and bind fails if any one of them is absent.
     */
    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView imgBankLogo;

    @NonNull
    public final ImageView imgCard;

    @NonNull
    public final ImageView imgCvvInfoButton;

    @NonNull
    public final ConstraintLayout layoutAddNewCard;

    @NonNull
    public final ConstraintLayout layoutMainContentContainer;

    /**
     * Typed as ImageView, which has no checked state, so this binding offers no selection state
     * for it.
     */
    @NonNull
    public final ImageView rbSelect;

    /**
     * The CVV field and its TextInputLayout are bound as two fields; hints or errors set on one
     * are not copied to the other by this class, and tvCvvError is a third, separate view.
     */
    @NonNull
    public final TextInputEditText textInputCVV;

    @NonNull
    public final TextInputLayout textInputLayoutCVV;

    @NonNull
    public final MaterialTextView tvCardBank;

    @NonNull
    public final MaterialTextView tvCardName;

    @NonNull
    public final MaterialTextView tvCardNo;

    @NonNull
    public final MaterialTextView tvConvenienceFee;

    @NonNull
    public final MaterialTextView tvCvvError;

    @NonNull
    public final MaterialTextView tvCvvLabel;

    /**
     * viewBottomMargin and viewLine are plain View fields, so any view class with those ids
     * satisfies the lookup.
     */
    @NonNull
    public final View viewBottomMargin;

    @NonNull
    public final View viewLine;

    /**
     * Takes all 26 references in field order and stores them unchecked; many arguments share a
     * type, such as the ten ImageViews, so passing two of them in swapped order compiles and
     * silently swaps the fields, which is why bind is the path to prefer.
     */
    public SavedCardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAddNewCard, @NonNull LordeNixButton buttonPay,
            @NonNull MaterialCardView cardContainer, @NonNull ImageView imageView10,
            @NonNull ImageView imageView3, @NonNull ImageView imageView5,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ImageView imageView9, @NonNull ImageView imgBankLogo,
            @NonNull ImageView imgCard, @NonNull ImageView imgCvvInfoButton,
            @NonNull ConstraintLayout layoutAddNewCard,
            @NonNull ConstraintLayout layoutMainContentContainer, @NonNull ImageView rbSelect,
            @NonNull TextInputEditText textInputCVV, @NonNull TextInputLayout textInputLayoutCVV,
            @NonNull MaterialTextView tvCardBank, @NonNull MaterialTextView tvCardName,
            @NonNull MaterialTextView tvCardNo, @NonNull MaterialTextView tvConvenienceFee,
            @NonNull MaterialTextView tvCvvError, @NonNull MaterialTextView tvCvvLabel,
            @NonNull View viewBottomMargin, @NonNull View viewLine) {
        this.rootView = rootView;
        this.buttonAddNewCard = buttonAddNewCard;
        this.buttonPay = buttonPay;
        this.cardContainer = cardContainer;
        this.imageView10 = imageView10;
        this.imageView3 = imageView3;
        this.imageView5 = imageView5;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imgBankLogo = imgBankLogo;
        this.imgCard = imgCard;
        this.imgCvvInfoButton = imgCvvInfoButton;
        this.layoutAddNewCard = layoutAddNewCard;
        this.layoutMainContentContainer = layoutMainContentContainer;
        this.rbSelect = rbSelect;
        this.textInputCVV = textInputCVV;
        this.textInputLayoutCVV = textInputLayoutCVV;
        this.tvCardBank = tvCardBank;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvConvenienceFee = tvConvenienceFee;
        this.tvCvvError = tvCvvError;
        this.tvCvvLabel = tvCvvLabel;
        this.viewBottomMargin = viewBottomMargin;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both root accessors return the same ConstraintLayout; getRoot only widens it to View for
        // the ViewBinding interface.
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SavedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's XML layout params and leaves the view
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it shape the root's layout params while the returned
        // view stays the item root; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.layout_saved_card_item, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCardItemBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup and survives the break out of the labelled block, so
        // after a failure it holds the id that is missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. For example, a layout lacking
            // both imgCard and tvCardNo reports imgCard, the 11th lookup, and the remaining 14 are
            // skipped.
            id = R.id.buttonAddNewCard;
            MaterialButton buttonAddNewCard = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddNewCard == null) {
                break missingId;
            }
            id = R.id.buttonPay;
            LordeNixButton buttonPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPay == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }
            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }
            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }
            id = R.id.imgBankLogo;
            ImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgBankLogo == null) {
                break missingId;
            }
            id = R.id.imgCard;
            ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }
            id = R.id.imgCvvInfoButton;
            ImageView imgCvvInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (imgCvvInfoButton == null) {
                break missingId;
            }
            id = R.id.layoutAddNewCard;
            ConstraintLayout layoutAddNewCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddNewCard == null) {
                break missingId;
            }
            id = R.id.layoutMainContentContainer;
            ConstraintLayout layoutMainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutMainContentContainer == null) {
                break missingId;
            }
            id = R.id.rbSelect;
            ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                break missingId;
            }
            // The text field is looked up by its own id under the root, not through
            // textInputLayoutCVV, so the lookup does not depend on where it sits below the root.
            id = R.id.textInputCVV;
            TextInputEditText textInputCVV = ViewBindings.findChildViewById(rootView, id);
            if (textInputCVV == null) {
                break missingId;
            }
            id = R.id.textInputLayoutCVV;
            TextInputLayout textInputLayoutCVV = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutCVV == null) {
                break missingId;
            }
            id = R.id.tvCardBank;
            MaterialTextView tvCardBank = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBank == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            MaterialTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNo;
            MaterialTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }
            id = R.id.tvConvenienceFee;
            MaterialTextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
            if (tvConvenienceFee == null) {
                break missingId;
            }
            id = R.id.tvCvvError;
            MaterialTextView tvCvvError = ViewBindings.findChildViewById(rootView, id);
            if (tvCvvError == null) {
                break missingId;
            }
            id = R.id.tvCvvLabel;
            MaterialTextView tvCvvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCvvLabel == null) {
                break missingId;
            }
            id = R.id.viewBottomMargin;
            View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomMargin == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            // Reached only when all 25 lookups returned a view; the cast throws ClassCastException
            // if bind is handed a root that is not a ConstraintLayout.
            return new SavedCardItemBinding((ConstraintLayout) rootView, buttonAddNewCard, buttonPay,
                    cardContainer, imageView10, imageView3, imageView5, imageView7, imageView8,
                    imageView9, imgBankLogo, imgCard, imgCvvInfoButton, layoutAddNewCard,
                    layoutMainContentContainer, rbSelect, textInputCVV, textInputLayoutCVV,
                    tvCardBank, tvCardName, tvCardNo, tvConvenienceFee, tvCvvError, tvCvvLabel,
                    viewBottomMargin, viewLine);
        }
        // getResourceName turns the stored int id into its resource name for the message; the
        // failure is thrown as NullPointerException, so callers catching by type must catch that
        // class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
