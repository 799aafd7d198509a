/*
 * Binds a clock layout under a LinearLayout root: four CountDownDigit views named for minute and
 * second digits, plus a TextView splitter. inflate loads the layout and passes it to bind, which
 * requires all five views and throws for the first one missing, in the order the fields are
 * declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.CountDownDigit;

public final class SimpleClockBinding implements ViewBinding {
  /**
   * The layout root; bind casts it rather than searching for it, so it is never checked by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView digitsSplitter;

  @NonNull
  public final CountDownDigit firstDigitMinute;

  @NonNull
  public final CountDownDigit firstDigitSecond;

  @NonNull
  public final CountDownDigit secondDigitMinute;

  @NonNull
  public final CountDownDigit secondDigitSecond;

  public SimpleClockBinding(@NonNull LinearLayout rootView, @NonNull TextView digitsSplitter,
      @NonNull CountDownDigit firstDigitMinute, @NonNull CountDownDigit firstDigitSecond,
      @NonNull CountDownDigit secondDigitMinute, @NonNull CountDownDigit secondDigitSecond) {
    this.rootView = rootView;
    this.digitsSplitter = digitsSplitter;
    this.firstDigitMinute = firstDigitMinute;
    this.firstDigitSecond = firstDigitSecond;
    this.secondDigitMinute = secondDigitMinute;
    this.secondDigitSecond = secondDigitSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The clock is inflated unattached and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_simple_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup sets id first, so a break reports the view that failed. If the splitter and
    // firstDigitMinute exist but R.id.firstDigitSecond does not, the exception names
    // firstDigitSecond and the two remaining digits are never searched.
    missingId: {
      id = R.id.digitsSplitter;
      TextView digitsSplitter = ViewBindings.findChildViewById(rootView, id);
      if (digitsSplitter == null) {
        break missingId;
      }

      id = R.id.firstDigitMinute;
      CountDownDigit firstDigitMinute = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitMinute == null) {
        break missingId;
      }

      id = R.id.firstDigitSecond;
      CountDownDigit firstDigitSecond = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitSecond == null) {
        break missingId;
      }

      id = R.id.secondDigitMinute;
      CountDownDigit secondDigitMinute = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitMinute == null) {
        break missingId;
      }

      id = R.id.secondDigitSecond;
      CountDownDigit secondDigitSecond = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitSecond == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups succeed, so a root that is not a
      // LinearLayout still fails, but here with ClassCastException rather than the missing-view
      // exception.
      return new SimpleClockBinding((LinearLayout) rootView, digitsSplitter, firstDigitMinute,
          firstDigitSecond, secondDigitMinute, secondDigitSecond);
    }
    // The full resource name, not the raw integer, goes into the message, which makes the missing
    // view identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
