/*
 * Routes clicks for many screens through one listener class: the action code fixed at construction
 * selects a handler, and target is cast to the type that handler expects. Most codes pass the
 * target and the clicked view to a static handler, while codes 2 and 4 work directly on a text
 * field held by the target. The code and target must be paired correctly at construction, because
 * a mismatched target fails its cast only when the click arrives.
 */
package app.clicks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.k_2;
import com.google.android.material.textfield.d_2;
import com.google.android.material.textfield.j_2;
import com.google.android.material.textfield.v_2;
import com.sollanor.chasto.ui.basket.BasketFragment;
import com.sollanor.chasto.ui.history_product.adapter.HistoryProductViewAdapter;
import com.sollanor.chasto.ui.information_about_app.adapter.InformationAdapter;
import com.sollanor.chasto.ui.input_code.InputCodeFragment;
import com.sollanor.chasto.ui.input_code.InputCodeFragment$setupTimer$1;
import com.sollanor.chasto.ui.menu.MenuDialog;
import com.sollanor.chasto.ui.notification.NotificationsFragment;
import com.sollanor.chasto.ui.often_question.OftenQuestionFragment;
import com.sollanor.chasto.ui.order_confirm.OrderAfterConfirmFragment;
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment;
import com.sollanor.chasto.ui.orders.adapter.OrderMainViewAdapter;
import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog;
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter;
import com.sollanor.chasto.ui.profile_delivery_create.CityDeliveryFragment;
import com.sollanor.chasto.ui.search.SearchAdapter;
import com.sollanor.chasto.ui.share.ShareDialog;
import com.sollanor.chasto.ui.shopping_lists.CreateShoppingListDialog;
import com.sollanor.chasto.ui.shopping_lists.adapter.ShoppingListAdapter;
import com.sollanor.chasto.views.CustomBottomSheetsDialog;
import com.sollanor.chasto.views.CustomFragment;
import com.sollanor.chasto.views.PinEntryEditText;

public final class ClickDispatcher implements View.OnClickListener {
  public final Object target;
  public final int action;

  public ClickDispatcher(
      int action,
      Object target) {
    this.action=action;
    this.target=target;
  }

  @Override
  public final void onClick(View view) {
    boolean removeTransformation;
    switch(this.action){
    case 0:
      ShareDialog.dismissDialog((ShareDialog) target, view);
      return;
    case 1:
      ((k_2) target).i();
      throw null;
    case 2:
      // Code 2 clears the field's text in place and then calls q on the delegate; with no field
      // attached, the click does nothing.
      d_2 clearDelegate = (d_2) target;
      EditText editText = clearDelegate.i;
      if (editText != null) {
        Editable text = editText.getText();
        // getText can return null, so clearing is skipped in that case while q still runs.
        if (text != null) {
          text.clear();
        }
        clearDelegate.q();
      }
      return;
    case 3:
      ((j_2) target).u();
      return;
    case 4:
      // Code 4 toggles the field between masked and plain text.
      v_2 passwordDelegate = (v_2) target;
      EditText editText2 = passwordDelegate.f;
      if (editText2 != null) {
        // The cursor is read before the transformation changes and restored afterwards; for
        // example, an end of 5 is set back to 5, while -1, meaning no selection, is not restored.
        int selectionEnd = editText2.getSelectionEnd();
        EditText editText3 = passwordDelegate.f;
        // The field counts as masked when its current transformation is a
        // PasswordTransformationMethod; that transformation is then removed, and otherwise the
        // shared PasswordTransformationMethod instance is applied.
        if (editText3 != null && (editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
          removeTransformation = true;
        } else {
          removeTransformation = false;
        }
        if (removeTransformation) {
          passwordDelegate.f.setTransformationMethod(null);
        } else {
          passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
          passwordDelegate.f.setSelection(selectionEnd);
        }
        passwordDelegate.q();
      }
      return;
    case 5:
      BasketFragment.onEmptyListSearchClick((BasketFragment) target, view);
      return;
    case 6:
      HistoryProductViewAdapter.onOpenAllClick((HistoryProductViewAdapter) target, view);
      return;
    case 7:
      InformationAdapter.openMerchantPage((InformationAdapter) target, view);
      return;
    case 8:
      InputCodeFragment$setupTimer$1.onResendClick((InputCodeFragment) target, view);
      return;
    case 9:
      MenuDialog.onEditProfileClick((MenuDialog) target, view);
      return;
    case 10:
      NotificationsFragment.onSearchClick((NotificationsFragment) target, view);
      return;
    case 11:
      OftenQuestionFragment.onHelpButtonClicked((OftenQuestionFragment) target, view);
      return;
    case 12:
      OrderAfterConfirmFragment.handleOrdersClick((OrderAfterConfirmFragment) target, view);
      return;
    case 13:
      OrderConfirmFragment.onConfirmClick((OrderConfirmFragment) target, view);
      return;
    case 14:
      OrderMainViewAdapter.handleOpenOrdersClick((OrderMainViewAdapter) target, view);
      return;
    case 15:
      ChooseSubCategoryDialog.clearSearchField((ChooseSubCategoryDialog) target, view);
      return;
    case 16:
      ProductAdapter.onDontSearchClick((ProductAdapter) target, view);
      return;
    case 17:
      CityDeliveryFragment.onClearSearchClick((CityDeliveryFragment) target, view);
      return;
    case 18:
      SearchAdapter.clickSearchQueryClear((SearchAdapter) target, view);
      return;
    case 19:
      CreateShoppingListDialog.onSaveButtonClick((CreateShoppingListDialog) target, view);
      return;
    case 20:
      // Code 20 expects a TextView as its target, not the dialog used by code 19.
      CreateShoppingListDialog.clearText((TextView) target, view);
      return;
    case 21:
      // Code 21 expects the adapter's ViewHolder as its target rather than the adapter itself.
      ShoppingListAdapter.onItemClick((ShoppingListAdapter.ViewHolder) target, view);
      return;
    case 22:
      CustomBottomSheetsDialog.dismissDialog((CustomBottomSheetsDialog) target, view);
      return;
    case 23:
      CustomFragment.onBackClick((CustomFragment) target, view);
      return;
    // Every code not listed above, including negatives and values over 23, goes to the pin entry
    // field handler.
    default:
      PinEntryEditText.onFieldClick((PinEntryEditText) target, view);
      return;
    }
  }
}
