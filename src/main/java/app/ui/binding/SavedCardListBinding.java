/*
 * Binds an included saved card container whose ConstraintLayout root holds a RecyclerView. The
 * root is cast rather than searched for, and the same object is stored in both rootView and
 * rootLayout. Only the RecyclerView is looked up, so its absence is the only case that raises
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

/**
 * Binds an include of layout_saved_card_container; rootView and rootLayout are the same view.
 */
public final class SavedCardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; both fields come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from R.id.recyclerSavedCard; no id named savedCardList is involved.
   */
  @NonNull
  public final RecyclerView savedCardList;

  public SavedCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView savedCardList) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.savedCardList = savedCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not looked up, because findChildViewById searches only beneath rootView. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerSavedCard;
      RecyclerView savedCardList = ViewBindings.findChildViewById(rootView, id);
      if (savedCardList == null) {
        break missingId;
      }

      return new SavedCardListBinding(rootLayout, rootLayout, savedCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
