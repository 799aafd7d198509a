/*
 * Binds layout_wallet_bottom_sheet, whose LinearLayout root holds nested ConstraintLayouts, an
 * ImageView, text views, a TextInputLayout with a TextInputEditText, and a RecyclerView. All of
 * them are exposed as final fields. inflate passes the root to bind, which resolves each child by
 * ID in order and casts the root midway for rootBottomSheet. It builds the holder only when every
 * child is present. rootView and rootBottomSheet end up as the same LinearLayout object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

public final class WalletBottomSheet implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this from R.id.constraintLayout6, so the field name does not match the layout ID it
   * comes from.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutImgClose;

  @NonNull
  public final ConstraintLayout layoutNoRecord;

  @NonNull
  public final MaterialTextView materialTextView;

  /**
   * This is the root itself, not a looked-up child; bind passes the same LinearLayout as both
   * rootView and rootBottomSheet.
   */
  @NonNull
  public final LinearLayout rootBottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout textInputLayoutSearch;

  /**
   * Looked up on its own rather than through textInputLayoutSearch, so bind does not check that it
   * sits inside that layout.
   */
  @NonNull
  public final TextInputEditText textInputSearch;

  @NonNull
  public final MaterialTextView tvTitle;

  public WalletBottomSheet(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout layoutImgClose, @NonNull ConstraintLayout layoutNoRecord,
      @NonNull MaterialTextView materialTextView, @NonNull LinearLayout rootBottomSheet,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout textInputLayoutSearch,
      @NonNull TextInputEditText textInputSearch, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgClose = imgClose;
    this.layoutImgClose = layoutImgClose;
    this.layoutNoRecord = layoutNoRecord;
    this.materialTextView = materialTextView;
    this.rootBottomSheet = rootBottomSheet;
    this.recyclerView = recyclerView;
    this.textInputLayoutSearch = textInputLayoutSearch;
    this.textInputSearch = textInputSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static WalletBottomSheet inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBottomSheet inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wallet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBottomSheet bind(@NonNull View rootView) {
    // Set before each lookup so the error after the block can name the ID that was not found.
    int id;
    // Lookups stop at the first missing view. For example, if layoutNoRecord is absent, id is
    // R.id.layoutNoRecord at the break, and materialTextView and the later views are not searched.
    missingId: {
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutImgClose;
      ConstraintLayout layoutImgClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgClose == null) {
        break missingId;
      }

      id = R.id.layoutNoRecord;
      ConstraintLayout layoutNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRecord == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      // Cast after five lookups, so a root that holds those five views but is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error. id is not changed
      // because nothing is searched.
      LinearLayout rootBottomSheet = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSearch;
      TextInputLayout textInputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSearch == null) {
        break missingId;
      }

      id = R.id.textInputSearch;
      TextInputEditText textInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast repeats the one for rootBottomSheet, so both arguments are the same
      // object.
      return new WalletBottomSheet((LinearLayout) rootView, constraintLayout, imgClose,
          layoutImgClose, layoutNoRecord, materialTextView, rootBottomSheet, recyclerView,
          textInputLayoutSearch, textInputSearch, tvTitle);
    }
    // Resolves the failed ID to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
