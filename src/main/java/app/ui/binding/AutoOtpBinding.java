/*
 * Holds typed references to a LinearLayout root and five views beneath it, and builds them only
 * through bind, since this class has no inflate. bind casts the root, looks up each child id in a
 * fixed order, and on the first absent one leaves the labeled block to throw a
 * NullPointerException naming that id. Otherwise it returns an instance whose first two fields
 * point at the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import net.lordenix.payments.R;

/**
 * Binds the layout_auto_otp include of fragment_waiting; rootView and rootLayout are the same view.
 */
public final class AutoOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layoutManualEntry;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTitle;

  public AutoOtpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutManualEntry, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView tvClose, @NonNull TextView tvCountdown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.layoutManualEntry = layoutManualEntry;
    this.progressIndicator = progressIndicator;
    this.tvClose = tvClose;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Each step stores the id it is about to look up, so after a break id still names the view
      // that was missing. For example, with tvClose and tvTitle both absent, tvClose is checked
      // first and is the one reported.
      id = R.id.layoutManualEntry;
      LinearLayout layoutManualEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualEntry == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AutoOtpBinding(rootLayout, rootLayout, layoutManualEntry, progressIndicator,
          tvClose, tvCountdown, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
