/*
 * A click target that switches between a label with an optional icon and a loading animation. The
 * constructor reads the icon and text from XML, applies the default tints through the setters,
 * then starts in the not-loading state. setLoading switches the visibility of the three child
 * views, and performClick rejects clicks while loading. The enabled state is shown only through
 * alpha, which setEnabled keeps in step.
 */
package net.lordenix.payments.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.ui.binding.PayButtonLayout;

/**
 * Pay/submit button on layout_auro_pay_button. While loading it shows the spinner instead of the
 * label and icon, and ignores clicks. Reads android:text and android:src (the icon) from XML.
 */
public class LordeNixButton extends FrameLayout {
  private final PayButtonLayout binding;
  private boolean loading;
  private int backgroundTint;
  private int iconTint;

  public LordeNixButton(Context context) {
    this(context, null);
  }

  public LordeNixButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = PayButtonLayout.inflate(LayoutInflater.from(context), this, true);
    // Attribute ids in ascending order, as obtainStyledAttributes requires.
    TypedArray a = context.obtainStyledAttributes(attrs,
        new int[] {android.R.attr.src, android.R.attr.text});
    // getDrawable returns null when no src is given, and setLoading then keeps the icon hidden.
    binding.imgIcon.setImageDrawable(a.getDrawable(0));
    setText(a.getText(1));
    a.recycle();
    // Defaults go through the setters so that the tint fields and the drawn colours match from the
    // start.
    setBackgroundTint(0xFF235EA2);
    setIconTint(0xFFFFFFFF);
    // Must run after the icon is set, because it decides the icon's visibility from the current
    // drawable.
    setLoading(false);
    setClickable(true);
    setAlpha(isEnabled() ? 1f : 0.5f);
  }

  public CharSequence getText() {
    return binding.tvButtonText.getText();
  }

  public void setText(CharSequence text) {
    binding.tvButtonText.setText(text);
  }

  public void setTextColor(int color) {
    binding.tvButtonText.setTextColor(color);
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    Drawable icon = binding.imgIcon.getDrawable();
    // INVISIBLE rather than GONE keeps the label's space in the layout while the spinner shows.
    binding.tvButtonText.setVisibility(loading ? INVISIBLE : VISIBLE);
    // The icon shows only when the button is not loading and a drawable exists.
    binding.imgIcon.setVisibility(!loading && icon != null ? VISIBLE : GONE);
    binding.lottieView.setVisibility(loading ? VISIBLE : GONE);
  }

  public int getBackgroundTint() {
    return backgroundTint;
  }

  public void setBackgroundTint(int color) {
    backgroundTint = color;
    binding.container.setBackgroundColor(color);
  }

  public int getIconTint() {
    return iconTint;
  }

  public void setIconTint(int color) {
    iconTint = color;
    binding.imgIcon.setColorFilter(color);
    binding.lottieView.setColorFilter(color);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    setAlpha(enabled ? 1f : 0.5f);
  }

  @Override
  public boolean performClick() {
    // A click while loading returns false and never reaches the click listener.
    return !loading && super.performClick();
  }
}
