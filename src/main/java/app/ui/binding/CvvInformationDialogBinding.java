/*
 * Binds the CVV information dialog layout to typed fields. inflate builds
 * layout_cvv_information_dialog and passes the root to bind, which looks up the close button,
 * image, container and text view by id and only then builds the holder. bind is the one place the
 * views are checked, so a layout edit that drops one of those ids fails there with a named error.
 * getRoot returns the root, which bind requires to be a ConstraintLayout.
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
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;

public final class CvvInformationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView textView;

  public CvvInformationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull ImageView infoImage,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoImage = infoImage;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvvInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvvInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root takes its layout params from it. Attaching is
    // done separately below, so bind receives the same view whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_cvv_information_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvInformationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out past the return to the throw, with id still holding the view that
    // was missing. For example, a layout without imgCvvInfo stops there, and the exception message
    // names that id; the later lookups are not tried.
    missingId: {
      id = R.id.buttonCloseCvvInfo;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imgCvvInfo;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.layoutCvvInfoContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.materialTextView178;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CvvInformationDialogBinding((ConstraintLayout) rootView, closeButton, infoImage,
          container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
