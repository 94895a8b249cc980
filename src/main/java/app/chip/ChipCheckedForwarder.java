/*
 * Forwards checked-state changes to the chip's internal listener. The field is read at every
 * event, so a listener set or cleared later takes effect, and a null listener means the event is
 * dropped.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedForwarder implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedForwarder(Chip chip) {
    this.chip=chip;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListenerInternal;
    if (listener != null) {
    listener.onCheckedChanged(button, isChecked);
    }
  }
}
