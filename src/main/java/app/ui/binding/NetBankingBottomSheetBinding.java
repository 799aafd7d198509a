/*
 * Binds a bottom-sheet layout under a LinearLayout root, holding a search input and its layout, a
 * RecyclerView, a no-record layout, header and title texts, and a close image inside its own
 * layout. The root is exposed twice, as rootView and as sheetLayout. inflate loads the layout and
 * passes it to bind, which finds each view in order and throws, naming the first missing id,
 * before any binding object is created.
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

public final class NetBankingBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.constraintLayout4 below the root, unlike sheetLayout, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout closeLayout;

  @NonNull
  public final ConstraintLayout noRecordLayout;

  @NonNull
  public final MaterialTextView headerText;

  /**
   * The same object as rootView: bind casts the root instead of searching for it, since
   * ViewBindings.findChildViewById only searches among the root's children.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * Looked up from the root by its own id rather than taken from searchInputLayout, so both ids
   * must be present in the layout.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialTextView titleText;

  public NetBankingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout closeLayout, @NonNull ConstraintLayout noRecordLayout,
      @NonNull MaterialTextView headerText, @NonNull LinearLayout sheetLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout searchInputLayout,
      @NonNull TextInputEditText searchInput, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.closeLayout = closeLayout;
    this.noRecordLayout = noRecordLayout;
    this.headerText = headerText;
    this.sheetLayout = sheetLayout;
    this.recyclerView = recyclerView;
    this.searchInputLayout = searchInputLayout;
    this.searchInput = searchInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetBankingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetBankingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The sheet is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_net_banking_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetBankingBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves id at the view that was missing. For example, if closeImage is found
    // but R.id.layoutImgClose is not, the exception names layoutImgClose and no later view is
    // searched.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layoutImgClose;
      ConstraintLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.layoutNoRecord;
      ConstraintLayout noRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayout == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // This cast sits between lookups and never breaks out of the block; a root that is not a
      // LinearLayout throws ClassCastException here, after the first five views were already
      // found.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSearch;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputSearch;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as sheetLayout, matching the constructor's
      // parameter order.
      return new NetBankingBottomSheetBinding((LinearLayout) rootView, contentLayout, closeImage,
          closeLayout, noRecordLayout, headerText, sheetLayout, recyclerView, searchInputLayout,
          searchInput, titleText);
    }
    // The id becomes its full resource name for the message, so the failure names the exact view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
