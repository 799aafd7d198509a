/*
 * Gives typed access to a LinearLayout root and thirteen children of a card-entry form: card
 * number, expiry, CVV and name inputs with their TextInputLayout wrappers, a network icon, a close
 * image, a checkbox, a fee text and a custom pay button. Callers either inflate, which inflates
 * the layout and hands the root to bind, or call bind on an existing root. bind looks up every
 * child in a fixed order and throws on the first one absent, so a returned instance has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

/**
 * Holds the views of layout_card_bottom_sheet, the new-card sheet.
 */
public final class CardBottomSheetBinding implements ViewBinding {
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final ImageView imgClose;
  @NonNull public final TextInputLayout cardNumberLayout;
  @NonNull public final TextInputEditText cardNumberInput;
  @NonNull public final ImageView cardNetworkIcon;
  @NonNull public final TextInputLayout expiryLayout;
  @NonNull public final TextInputEditText expiryInput;
  @NonNull public final TextInputLayout cvvLayout;
  @NonNull public final TextInputEditText cvvInput;
  @NonNull public final TextInputLayout nameLayout;
  @NonNull public final TextInputEditText nameInput;
  @NonNull public final CheckBox tokenizationCheckBox;
  @NonNull public final TextView convenienceFeeText;
  @NonNull public final LordeNixButton payButton;

  /**
   * Private, so within this class bind is the only caller. Arguments are positional and many
   * neighbours share a type, so swapping two of them in a call would still compile and silently
   * mislabel fields.
   */
  private CardBottomSheetBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imgClose,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputEditText cardNumberInput,
      @NonNull ImageView cardNetworkIcon, @NonNull TextInputLayout expiryLayout,
      @NonNull TextInputEditText expiryInput, @NonNull TextInputLayout cvvLayout,
      @NonNull TextInputEditText cvvInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText nameInput, @NonNull CheckBox tokenizationCheckBox,
      @NonNull TextView convenienceFeeText, @NonNull LordeNixButton payButton) {
    this.rootLayout = rootLayout;
    this.imgClose = imgClose;
    this.cardNumberLayout = cardNumberLayout;
    this.cardNumberInput = cardNumberInput;
    this.cardNetworkIcon = cardNetworkIcon;
    this.expiryLayout = expiryLayout;
    this.expiryInput = expiryInput;
    this.cvvLayout = cvvLayout;
    this.cvvInput = cvvInput;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.tokenizationCheckBox = tokenizationCheckBox;
    this.convenienceFeeText = convenienceFeeText;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build LayoutParams for the root;
    // attaching is always done by hand below. If attachToParent is true while parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_card_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CardBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. The first id that resolves to null is
      // left in id and reported by the throw below.
      id = R.id.imgClose;
      // findChildViewById is generic and returns whatever type the assignment asks for. A view
      // that has this id but is of another class therefore fails with ClassCastException here,
      // instead of taking the missing-id path.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.cardNumberLayout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberInput;
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.cardNetworkIcon;
      ImageView cardNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardNetworkIcon == null) {
        break missingId;
      }

      id = R.id.expiryLayout;
      TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.expiryInput;
      TextInputEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.cvvLayout;
      TextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      // cvvInput is only reached after cvvLayout was found, so if both are absent the message
      // names cvvLayout.
      id = R.id.cvvInput;
      TextInputEditText cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tokenizationCheckBox;
      CheckBox tokenizationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tokenizationCheckBox == null) {
        break missingId;
      }

      id = R.id.convenienceFeeText;
      TextView convenienceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (convenienceFeeText == null) {
        break missingId;
      }

      id = R.id.payButton;
      // The view under this id must be an instance of the project's own button class, not a plain
      // Button, or the assignment throws ClassCastException.
      LordeNixButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all thirteen lookups, so a wrong root
      // type shows up as ClassCastException rather than as a missing view.
      return new CardBottomSheetBinding((LinearLayout) rootView, imgClose, cardNumberLayout,
          cardNumberInput, cardNetworkIcon, expiryLayout, expiryInput, cvvLayout, cvvInput,
          nameLayout, nameInput, tokenizationCheckBox, convenienceFeeText, payButton);
    }
    // The String and the label can both be called missingId, because Java keeps labels and local
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
