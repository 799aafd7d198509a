/*
 * Gives typed access to twenty child views of layout_upi_bottom_sheet and to its root FrameLayout.
 * The inflate overloads inflate the layout, attach it to a parent only when asked, and pass the
 * root to bind. bind looks up each child by id in a fixed order and calls the constructor only
 * once all twenty are found. The first lookup that fails ends the search, and bind throws instead
 * of returning a binding with a null field. All fields are final, so a binding always matches the
 * one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;

/**
 * Binds layout_upi_bottom_sheet.
 */
public final class UpiBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each child field's type is checked when bind assigns the lookup result. If the layout declares
   * a different widget class for that id, bind fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final RecyclerView chipList;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView convenienceFeeText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LordeNixButton payButton;

  @NonNull
  public final MaterialButton tabFourButton;

  /**
   * tabOneButton and tabTwoButton are plain TextViews, while tabThreeButton and tabFourButton are
   * MaterialButtons, so only the latter two expose MaterialButton methods.
   */
  @NonNull
  public final TextView tabOneButton;

  @NonNull
  public final LinearLayout tabOneLayout;

  @NonNull
  public final MaterialButton tabThreeButton;

  @NonNull
  public final TextView tabTwoButton;

  @NonNull
  public final LinearLayout tabTwoLayout;

  @NonNull
  public final TextInputEditText textInputUpiId;

  @NonNull
  public final CheckBox tokenizationCheckBox;

  @NonNull
  public final TextInputLayout upiInputLayout;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final CircularProgressIndicator verifyProgress;

  @NonNull
  public final TextView verifyStatusText;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none is null.
   */
  public UpiBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView chipList,
      @NonNull ImageView closeButton, @NonNull TextView convenienceFeeText,
      @NonNull ImageView expandIcon, @NonNull LinearLayout layoutInformation,
      @NonNull LinearLayout mainLayout, @NonNull LordeNixButton payButton,
      @NonNull MaterialButton tabFourButton, @NonNull TextView tabOneButton,
      @NonNull LinearLayout tabOneLayout, @NonNull MaterialButton tabThreeButton,
      @NonNull TextView tabTwoButton, @NonNull LinearLayout tabTwoLayout,
      @NonNull TextInputEditText textInputUpiId, @NonNull CheckBox tokenizationCheckBox,
      @NonNull TextInputLayout upiInputLayout, @NonNull ImageView verifiedIcon,
      @NonNull MaterialButton verifyButton, @NonNull CircularProgressIndicator verifyProgress,
      @NonNull TextView verifyStatusText) {
    this.rootView = rootView;
    this.chipList = chipList;
    this.closeButton = closeButton;
    this.convenienceFeeText = convenienceFeeText;
    this.expandIcon = expandIcon;
    this.layoutInformation = layoutInformation;
    this.mainLayout = mainLayout;
    this.payButton = payButton;
    this.tabFourButton = tabFourButton;
    this.tabOneButton = tabOneButton;
    this.tabOneLayout = tabOneLayout;
    this.tabThreeButton = tabThreeButton;
    this.tabTwoButton = tabTwoButton;
    this.tabTwoLayout = tabTwoLayout;
    this.textInputUpiId = textInputUpiId;
    this.tokenizationCheckBox = tokenizationCheckBox;
    this.upiInputLayout = upiInputLayout;
    this.verifiedIcon = verifiedIcon;
    this.verifyButton = verifyButton;
    this.verifyProgress = verifyProgress;
    this.verifyStatusText = verifyStatusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, so the
    // caller must give the root layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; the root is then added to parent by hand. attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_upi_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, every failed lookup breaks out to the throw below. A complete set of
    // lookups returns from inside the block, so the throw runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // Lookups search the views below rootView, not rootView itself.
      id = R.id.chipList;
      RecyclerView chipList = ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.convenienceFeeText;
      TextView convenienceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (convenienceFeeText == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.layoutInformation;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.payButton;
      LordeNixButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.tabFourButton;
      MaterialButton tabFourButton = ViewBindings.findChildViewById(rootView, id);
      if (tabFourButton == null) {
        break missingId;
      }

      id = R.id.tabOneButton;
      TextView tabOneButton = ViewBindings.findChildViewById(rootView, id);
      if (tabOneButton == null) {
        break missingId;
      }

      id = R.id.tabOneLayout;
      LinearLayout tabOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabOneLayout == null) {
        break missingId;
      }

      id = R.id.tabThreeButton;
      MaterialButton tabThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tabThreeButton == null) {
        break missingId;
      }

      id = R.id.tabTwoButton;
      TextView tabTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (tabTwoButton == null) {
        break missingId;
      }

      id = R.id.tabTwoLayout;
      LinearLayout tabTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTwoLayout == null) {
        break missingId;
      }

      id = R.id.textInputUpiId;
      TextInputEditText textInputUpiId = ViewBindings.findChildViewById(rootView, id);
      if (textInputUpiId == null) {
        break missingId;
      }

      id = R.id.tokenizationCheckBox;
      CheckBox tokenizationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tokenizationCheckBox == null) {
        break missingId;
      }

      id = R.id.upiInputLayout;
      TextInputLayout upiInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (upiInputLayout == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verifyProgress;
      CircularProgressIndicator verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      id = R.id.verifyStatusText;
      TextView verifyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatusText == null) {
        break missingId;
      }

      return new UpiBottomSheetBinding((FrameLayout) rootView, chipList, closeButton,
          convenienceFeeText, expandIcon, layoutInformation, mainLayout, payButton, tabFourButton,
          tabOneButton, tabOneLayout, tabThreeButton, tabTwoButton, tabTwoLayout, textInputUpiId,
          tokenizationCheckBox, upiInputLayout, verifiedIcon, verifyButton, verifyProgress,
          verifyStatusText);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing verifyButton
    // therefore gives a message ending in id/verifyButton rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either yields a binding with all twenty views or
    // no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
