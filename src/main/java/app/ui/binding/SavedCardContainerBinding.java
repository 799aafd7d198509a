/*
 * Holds typed references into layout_saved_card_container. inflate creates the view tree and gives
 * its root to bind, which resolves two inner layouts and the saved-card RecyclerView by id before
 * building the holder. Callers reach the list through recyclerSavedCard and the whole tree through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

public final class SavedCardContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This inner view has the id constraintLayout15 and is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView recyclerSavedCard;

  public SavedCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView recyclerSavedCard) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.linearLayout3 = linearLayout3;
    this.recyclerSavedCard = recyclerSavedCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the attachToParent
    // check below.
    View root = inflater.inflate(R.layout.layout_saved_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first absent view. If recyclerSavedCard is absent, the break leaves id
    // set to R.id.recyclerSavedCard, and the code after the block turns that into a resource name
    // for the NullPointerException message.
    missingId: {
      id = R.id.constraintLayout15;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.recyclerSavedCard;
      RecyclerView recyclerSavedCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSavedCard == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails.
      return new SavedCardContainerBinding((ConstraintLayout) rootView, rootLayout, linearLayout3,
          recyclerSavedCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
