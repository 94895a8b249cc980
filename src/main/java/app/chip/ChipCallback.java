/*
 * Receives font-loading results and routes them by the action code given at construction. Code 0
 * treats target as a Chip and reapplies its text once a font arrives. Every other code treats
 * target as a FontHolder, marks it dirty and notifies its callback.
 */
package app.chip;

import android.graphics.Typeface;

import app.resources.ResultUtilsKt;
import app.text.FontCallback;
import app.text.FontHolder;

import com.google.android.material.chip.Chip;

public final class ChipCallback extends ResultUtilsKt {
  public final Object target;
  public final int action;

  public ChipCallback(
      int action,
      Object target) {
    super();
    this.action=action;
    this.target=target;
  }

  @Override
  public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
    switch(action){
    default:
      // Synchronous retrievals are ignored here; only a font delivered later marks the holder
      // dirty and notifies.
      if (!synchronous) {
      FontHolder holder = (FontHolder) target;
      holder.textDirty = true;
      FontCallback callback = (FontCallback) holder.callbackRef.get();
      if (callback != null) {
      callback.onFontChanged();
      }
      }
      return;
    case 0:
      {
      Chip chip = (Chip) target;
      ChipBackgroundDrawable drawable = chip.chipDrawable;
      // The text is reapplied, using the drawable's text when shouldDrawText is set, and
      // requestLayout and invalidate follow so the chip is measured and drawn again with the new
      // typeface.
      chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
      chip.requestLayout();
      chip.invalidate();
      }
      return;
    }
  }

  @Override
  public final void onRetrievalFailed(int reason) {
    switch(this.action){
    default:
      // On failure the holder is marked dirty and notified with no synchronous check, while code 0
      // ignores failures.
      FontHolder holder = (FontHolder) target;
      holder.textDirty = true;
      FontCallback callback = (FontCallback) holder.callbackRef.get();
      if (callback != null) {
      callback.onFontChanged();
      }
      return;
    case 0:
      break;
    }
    return;
  }

  private final void noOp(int value) {
  }
}
