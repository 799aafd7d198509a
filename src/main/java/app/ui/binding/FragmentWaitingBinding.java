/*
 * Binds the waiting-screen layout, whose views include a loading animation, an OTP view with a
 * countdown clock and resend texts, UPI and waiting messages, a web view in its container and a
 * transaction id row. Three included layouts are handed to their own binding classes, two of them
 * of the same Footer2Binding type, so the result nests those bindings beside plain view
 * references. inflate loads the layout and delegates to bind. bind checks every view in a fixed
 * order and either returns a complete binding or throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import net.lordenix.payments.R;
import net.lordenix.payments.ui.widgets.LordeNixButton;
import net.lordenix.payments.ui.widgets.CountDownClock;
import net.lordenix.payments.ui.widgets.otppinview.OtpView;

public final class FragmentWaitingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LordeNixButton submitOtpButton;

  @NonNull
  public final CountDownClock countdownClock;

  @NonNull
  public final ImageView lordeNixLogo;

  @NonNull
  public final ImageView lordeNixLogoUpi;

  @NonNull
  public final ImageView backImage;

  /**
   * A nested binding built from the view with id R.id.include rather than a plain view; its own
   * child views are reached through it.
   */
  @NonNull
  public final Footer2Binding includeHeader;

  /**
   * A second binding of the same type as includeHeader, built from R.id.include3; the two are
   * separate objects over separate included views.
   */
  @NonNull
  public final Footer2Binding include3;

  /**
   * Built by Footer3Binding.bind, so the included footer root must be a ConstraintLayout holding
   * the guideline and both images, or binding this whole screen fails.
   */
  @NonNull
  public final Footer3Binding footer;

  @NonNull
  public final AutoOtpBinding autoOtpLayout;

  @NonNull
  public final ConstraintLayout initializeLayout;

  @NonNull
  public final ConstraintLayout otpLayout;

  @NonNull
  public final ConstraintLayout upiLayout;

  @NonNull
  public final ConstraintLayout webViewContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView otpErrorText;

  @NonNull
  public final TextView resendOtpText;

  @NonNull
  public final TextView resendOtpLabel;

  @NonNull
  public final MaterialTextView upiMessage;

  @NonNull
  public final MaterialTextView waitingMessage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ConstraintLayout layoutTransactionId;

  /**
   * Stores references only and makes no null checks. bind is the path that ensures each argument
   * was actually found.
   */
  public FragmentWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LordeNixButton submitOtpButton, @NonNull CountDownClock countdownClock,
      @NonNull ImageView lordeNixLogo, @NonNull ImageView lordeNixLogoUpi,
      @NonNull ImageView backImage, @NonNull Footer2Binding includeHeader,
      @NonNull Footer2Binding include3, @NonNull Footer3Binding footer,
      @NonNull AutoOtpBinding autoOtpLayout, @NonNull ConstraintLayout initializeLayout,
      @NonNull ConstraintLayout otpLayout, @NonNull ConstraintLayout upiLayout,
      @NonNull ConstraintLayout webViewContainer, @NonNull LottieAnimationView loadingAnimation,
      @NonNull OtpView otpView, @NonNull TextView infoText, @NonNull TextView detailText,
      @NonNull TextView otpErrorText, @NonNull TextView resendOtpText,
      @NonNull TextView resendOtpLabel, @NonNull MaterialTextView upiMessage,
      @NonNull MaterialTextView waitingMessage, @NonNull View dividerView,
      @NonNull WebView webView, @NonNull ImageView imgCopy,
      @NonNull ConstraintLayout layoutTransactionId) {
    this.rootView = rootView;
    this.submitOtpButton = submitOtpButton;
    this.countdownClock = countdownClock;
    this.lordeNixLogo = lordeNixLogo;
    this.lordeNixLogoUpi = lordeNixLogoUpi;
    this.backImage = backImage;
    this.includeHeader = includeHeader;
    this.include3 = include3;
    this.footer = footer;
    this.autoOtpLayout = autoOtpLayout;
    this.initializeLayout = initializeLayout;
    this.otpLayout = otpLayout;
    this.upiLayout = upiLayout;
    this.webViewContainer = webViewContainer;
    this.loadingAnimation = loadingAnimation;
    this.otpView = otpView;
    this.infoText = infoText;
    this.detailText = detailText;
    this.otpErrorText = otpErrorText;
    this.resendOtpText = resendOtpText;
    this.resendOtpLabel = resendOtpLabel;
    this.upiMessage = upiMessage;
    this.waitingMessage = waitingMessage;
    this.dividerView = dividerView;
    this.webView = webView;
    this.imgCopy = imgCopy;
    this.layoutTransactionId = layoutTransactionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in every inflate here, the view is attached by hand after inflating, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every lookup sets id before searching, so a break lands after the block with the id that
    // failed. If all views up to layoutOtp exist but R.id.layoutUpi is absent, the exception names
    // layoutUpi, and none of the later views are looked up.
    missingId: {
      id = R.id.buttonSubmitOtp;
      LordeNixButton submitOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (submitOtpButton == null) {
        break missingId;
      }

      id = R.id.countdownClock;
      CountDownClock countdownClock = ViewBindings.findChildViewById(rootView, id);
      if (countdownClock == null) {
        break missingId;
      }

      id = R.id.imgLordeNixLogo;
      ImageView lordeNixLogo = ViewBindings.findChildViewById(rootView, id);
      if (lordeNixLogo == null) {
        break missingId;
      }

      id = R.id.imgLordeNixLogoUpi;
      ImageView lordeNixLogoUpi = ViewBindings.findChildViewById(rootView, id);
      if (lordeNixLogoUpi == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.include;
      // Included layouts are found by the id set on the include; the view returned is the included
      // layout's root, which is what the nested bind expects.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind can throw by itself, and then the message names a view missing inside the
      // included layout rather than in this screen.
      Footer2Binding includeHeader = Footer2Binding.bind(include);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      Footer2Binding include3Binding = Footer2Binding.bind(include3);

      id = R.id.includeFooter3;
      View includeFooter3 = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter3 == null) {
        break missingId;
      }
      // Footer3Binding.bind casts this view to ConstraintLayout, so an included root of another
      // type throws ClassCastException instead of the missing-view exception.
      Footer3Binding footer = Footer3Binding.bind(includeFooter3);

      id = R.id.layoutAutoOtp;
      View layoutAutoOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoOtp == null) {
        break missingId;
      }
      AutoOtpBinding autoOtpLayout = AutoOtpBinding.bind(layoutAutoOtp);

      id = R.id.layoutInitialize;
      ConstraintLayout initializeLayout = ViewBindings.findChildViewById(rootView, id);
      if (initializeLayout == null) {
        break missingId;
      }

      id = R.id.layoutOtp;
      ConstraintLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.layoutUpi;
      ConstraintLayout upiLayout = ViewBindings.findChildViewById(rootView, id);
      if (upiLayout == null) {
        break missingId;
      }

      id = R.id.layoutWebViewContainer;
      ConstraintLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tvOtpError;
      TextView otpErrorText = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorText == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView resendOtpText = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpText == null) {
        break missingId;
      }

      id = R.id.tvResendOtpLabel;
      TextView resendOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvUpiMessage;
      MaterialTextView upiMessage = ViewBindings.findChildViewById(rootView, id);
      if (upiMessage == null) {
        break missingId;
      }

      id = R.id.tvWaitingMessage;
      MaterialTextView waitingMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitingMessage == null) {
        break missingId;
      }

      id = R.id.view2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.layoutTransactionId;
      ConstraintLayout layoutTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionId == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout passes every
      // lookup above and only fails here with ClassCastException.
      return new FragmentWaitingBinding((ConstraintLayout) rootView, submitOtpButton,
          countdownClock, lordeNixLogo, lordeNixLogoUpi, backImage, includeHeader, include3Binding,
          footer, autoOtpLayout, initializeLayout, otpLayout, upiLayout, webViewContainer,
          loadingAnimation, otpView, infoText, detailText, otpErrorText, resendOtpText,
          resendOtpLabel, upiMessage, waitingMessage, dividerView, webView, imgCopy,
          layoutTransactionId);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // an id unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
