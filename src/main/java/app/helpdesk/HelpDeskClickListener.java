/*
 * Sends a click to one of four static HelpDeskFragment handlers chosen by the action code, passing
 * the fragment and the clicked view. The constructor takes the fragment before the code, the
 * reverse of ClickDispatcher.
 */
package app.helpdesk;

import android.view.View;

import com.sollanor.chasto.ui.help_desk.HelpDeskFragment;

public final class HelpDeskClickListener implements View.OnClickListener {
  public final HelpDeskFragment fragment;
  public final int action;

  public HelpDeskClickListener(
      HelpDeskFragment fragment,
      int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch(this.action){
    case 0:
      HelpDeskFragment.onCancelOrderTelegramClick(fragment, view);
      return;
    case 1:
      HelpDeskFragment.onCancelOrderViberClick(fragment, view);
      return;
    case 2:
      HelpDeskFragment.onViberButtonClick(fragment, view);
      return;
    // Any code other than 0, 1 or 2 reaches this last handler.
    default:
      HelpDeskFragment.onTelegramButtonClick(fragment, view);
      return;
    }
  }
}
