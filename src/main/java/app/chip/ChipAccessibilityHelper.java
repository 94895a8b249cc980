/*
 * Exposes a chip to accessibility services as two virtual views: id 0 for the chip body and id 1
 * for its close icon. Hit testing in n and the id list in o decide which ids exist. u and t fill
 * in their node info, s performs clicks on them, and v copies close-icon focus into the chip's
 * drawable state. Every method reads live state from the chip field, so each call reflects the
 * chip as it is at that moment.
 */
package app.chip;

import R.d_2;
import R.e_2;
import V.b_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends b_2 {
  public final Chip chip;

  /**
   * The chip whose state is read and the view handed to the superclass are passed separately,
   * though both are Chip instances.
   */
  public ChipAccessibilityHelper(
      Chip chip,
      Chip view) {
    super(view);
    this.chip=chip;
  }

  @Override
  public final boolean s(int virtualViewId, int action, Bundle arguments) {
    boolean handled = false;
    // 16 is the click action
    if (action == 16) {
    if (virtualViewId != 0) {
    // A click on the close icon plays the standard click sound and returns true only if a close
    // listener ran; with no listener the sound still plays and false is returned.
    if (virtualViewId == 1) {
    chip.playSoundEffect(0);
    View.OnClickListener listener = chip.onCloseIconClickListener;
    if (listener != null) {
    listener.onClick(chip);
    handled=true;
    }if (chip.touchHelperEnabled) {
    chip.touchHelper.x(1, 1);
    }
    }
    }
    else {
    // A click on the body goes to the chip's own click handling, and its result is returned
    // directly.
    return chip.performClick();
    }
    }
    // Any action other than click, and any id other than 0 or 1, falls through to false.
    return handled;
  }

  @Override
  public final void t(e_2 node) {
    ChipBackgroundDrawable drawable = chip.chipDrawable;
    AccessibilityNodeInfo info;info = node.a;
    // The node is checkable only when a drawable exists and reports itself checkable; a null
    // drawable gives a non-checkable node.
    info.setCheckable(drawable != null && drawable.checkable);
    info.setClickable(chip.isClickable());
    node.i(chip.getAccessibilityClassName());
    CharSequence text = chip.getText();
    node.k(text);
  }

  @Override
  public final void u(int virtualViewId, e_2 node) {
    AccessibilityNodeInfo info;info = node.a;
    // Every id except the close icon gets an empty description and Chip.EMPTY_BOUNDS, so such ids
    // carry no text and no area.
    if (virtualViewId != 1) {
    info.setContentDescription("");
    info.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }
    else {
    Chip target = chip;
    CharSequence description = target.getCloseIconContentDescription();
    if (description != null) {
    info.setContentDescription(description);
    }
    else {
    // With no explicit close-icon description, the chip text is formatted into a string resource,
    // using an empty string when the text is empty; trim strips any leading or trailing whitespace
    // from the result.
    description = target.getText();
    String label = target.getContext().getString(2131951998, !TextUtils.isEmpty(description) ? description : "");
    info.setContentDescription(label.trim());
    }
    info.setBoundsInParent(Chip.b(target));
    node.b(d_2.e);
    // The close-icon node is enabled exactly when the chip is.
    info.setEnabled(target.isEnabled());
    }
  }

  @Override
  public final void v(int virtualViewId, boolean hasFocus) {
    if (virtualViewId == 1) {
    // The flag is stored on the chip, and refreshDrawableState makes the drawable states be
    // evaluated again so the focused look appears or clears.
    chip.closeIconFocused = hasFocus;
    chip.refreshDrawableState();
    }
  }

  // Virtual view 1 is the close icon, 0 the chip body.
  @Override
  public final int n(float x, float y) {
    int virtualViewId = 0;
    // Id 1 is returned only when the chip has a close icon and the point lies inside the rectangle
    // from Chip.a; every other point, including one outside the chip, maps to 0.
    if (chip.hasCloseIcon() && Chip.a(chip).contains(x, y)) {
    virtualViewId=1;
    }
    return virtualViewId;
  }

  @Override
  public final void o(ArrayList virtualViewIds) {
    // Id 0 is always listed.
    virtualViewIds.add(Integer.valueOf(0));
    if (chip.hasCloseIcon()) {
    ChipBackgroundDrawable drawable = chip.chipDrawable;
    boolean closeIconVisible = drawable != null && drawable.closeIconVisible;
    // Id 1 is listed only if the icon exists, the drawable is non-null with its close icon
    // visible, and a close listener is set.
    if (closeIconVisible && chip.onCloseIconClickListener != null) {
    virtualViewIds.add(Integer.valueOf(1));
    }
    }
  }
}
