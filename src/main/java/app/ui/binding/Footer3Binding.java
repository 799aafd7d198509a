/*
 * Wraps an inflated footer layout whose root is a ConstraintLayout and holds direct references to
 * its guideline and two images. inflate loads the layout and hands it to bind, which looks up each
 * child once, so callers get either a full set of views or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;

public final class Footer3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  public Footer3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Footer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Footer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself while parent still supplies
    // layout params; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_footer_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Footer3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup. For example, if
    // the guideline exists but the top image does not, the exception names R.id.imageView14 and
    // the bottom image is never searched.
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      return new Footer3Binding((ConstraintLayout) rootView, contentLayout, guideline, topImage,
          bottomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
