/*
 * Inflates or binds the order id dialog layout, whose LinearLayout root holds an OK button, a copy
 * icon and the order id text. The one-argument inflate calls the three-argument form with no
 * parent. That form inflates, optionally attaches, then calls bind. bind resolves the three
 * children in order and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.lordenix.payments.R;

/**
 * Binds layout_order_id_dialog.
 */
public final class OrderIdDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final TextView orderIdText;

  public OrderIdDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonOk,
      @NonNull ImageView imgCopy, @NonNull TextView orderIdText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imgCopy = imgCopy;
    this.orderIdText = orderIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the new root. Passing
    // false and calling addView separately keeps the parent's layout params and still gives bind
    // the dialog root.
    View root = inflater.inflate(R.layout.layout_order_id_dialog, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent, the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderIdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that the failure path after the block can name the view
    // that was missing.
    missingId: {
      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      return new OrderIdDialogBinding((LinearLayout) rootView, buttonOk, imgCopy, orderIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
