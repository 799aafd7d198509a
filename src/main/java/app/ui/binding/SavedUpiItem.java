/*
 * Gives typed access to the views of layout_saved_upi_item through final fields that the
 * constructor sets once. inflate creates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind resolves every ID in field order and returns a new holder only when each view
 * is found. Otherwise it throws with the resource name of the first missing ID. The root must be a
 * ConstraintLayout, and bind only checks that by casting after all the lookups.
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
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

/**
 * Binding for layout_saved_upi_item. It holds the root plus sixteen descendant views, including an
 * LordeNixButton from the project's widgets package.
 */
public final class SavedUpiItem implements ViewBinding {
  /**
   * Returned by getRootLayout and getRoot. Unlike the other fields, it is not looked up; it is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNewUpi;

  @NonNull
  public final LordeNixButton buttonPay;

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
  public final ImageView imgCard;

  /**
   * This and layoutMainContentContainer are found by ID among the root's descendants, so each is a
   * nested ConstraintLayout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutAddNewUpi;

  @NonNull
  public final ConstraintLayout layoutMainContentContainer;

  /**
   * Typed as ImageView, so bind's assignment throws ClassCastException if the view with
   * R.id.rbSelect is of another class.
   */
  @NonNull
  public final ImageView rbSelect;

  @NonNull
  public final MaterialTextView tvConvenienceFee;

  @NonNull
  public final MaterialTextView tvUpiId;

  @NonNull
  public final MaterialCardView upiContainer;

  /**
   * This field and viewLine are held as plain View, so bind accepts any view class under their
   * IDs.
   */
  @NonNull
  public final View viewBottomMargin;

  @NonNull
  public final View viewLine;

  public SavedUpiItem(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonAddNewUpi,
      @NonNull LordeNixButton buttonPay, @NonNull ImageView imageView10,
      @NonNull ImageView imageView3, @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imgCard,
      @NonNull ConstraintLayout layoutAddNewUpi,
      @NonNull ConstraintLayout layoutMainContentContainer, @NonNull ImageView rbSelect,
      @NonNull MaterialTextView tvConvenienceFee, @NonNull MaterialTextView tvUpiId,
      @NonNull MaterialCardView upiContainer, @NonNull View viewBottomMargin,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.buttonAddNewUpi = buttonAddNewUpi;
    this.buttonPay = buttonPay;
    this.imageView10 = imageView10;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imgCard = imgCard;
    this.layoutAddNewUpi = layoutAddNewUpi;
    this.layoutMainContentContainer = layoutMainContentContainer;
    this.rbSelect = rbSelect;
    this.tvConvenienceFee = tvConvenienceFee;
    this.tvUpiId = tvUpiId;
    this.upiContainer = upiContainer;
    this.viewBottomMargin = viewBottomMargin;
    this.viewLine = viewLine;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static SavedUpiItem inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params; the three-argument form
    // can supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedUpiItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_saved_upi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedUpiItem bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID that failed.
    int id;
    // Lookups run in this order and stop at the first missing view. For example, if
    // buttonAddNewUpi and buttonPay are present but imageView10 is absent, the block breaks with
    // id set to R.id.imageView10. None of the thirteen views after it are searched.
    missingId: {
      id = R.id.buttonAddNewUpi;
      MaterialButton buttonAddNewUpi = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewUpi == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      // If the view carrying R.id.buttonPay is not an LordeNixButton, this assignment throws
      // ClassCastException instead of the missing-view error.
      LordeNixButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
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

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.layoutAddNewUpi;
      ConstraintLayout layoutAddNewUpi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNewUpi == null) {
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

      id = R.id.tvConvenienceFee;
      MaterialTextView tvConvenienceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvenienceFee == null) {
        break missingId;
      }

      id = R.id.tvUpiId;
      MaterialTextView tvUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiId == null) {
        break missingId;
      }

      id = R.id.upiContainer;
      MaterialCardView upiContainer = ViewBindings.findChildViewById(rootView, id);
      if (upiContainer == null) {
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

      // Reached only when every lookup returned non-null; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new SavedUpiItem((ConstraintLayout) rootView, buttonAddNewUpi, buttonPay, imageView10,
          imageView3, imageView5, imageView7, imageView8, imgCard, layoutAddNewUpi,
          layoutMainContentContainer, rbSelect, tvConvenienceFee, tvUpiId, upiContainer,
          viewBottomMargin, viewLine);
    }
    // Resolves the failed ID to its full resource name, so the NullPointerException message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
