/*
 * Shows a screen after an order is confirmed; newInstance puts the order id in the arguments
 * Bundle, and onCreateView reads it back. Its button closes every CustomFragment in the activity's
 * fragment manager, opens the orders list and, for a nonzero order id, logs an analytics event.
 */
package com.sollanor.chasto.ui.order_confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sollanor.chasto.databinding.FragmentAfterConfirmOrderNewBinding
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.CustomFragment

class OrderAfterConfirmFragment : CustomFragment() {
    companion object {
        private const val ORDER_ID = "order_id"
        fun newInstance(orderID: Int): OrderAfterConfirmFragment {
            val args: Bundle = Bundle()
            args.putInt(ORDER_ID, orderID)
            val fragment = OrderAfterConfirmFragment()
            fragment.arguments = args
            return fragment
        }

        private fun handleOrdersClick(fragment: OrderAfterConfirmFragment, view: View) {
            for (f in fragment.fragmentContext.supportFragmentManager.fragments) {
                if (f is CustomFragment) f.dismiss()
            }
            Utils().replaceFragment(OrdersFragment.newInstance(), fragment.fragmentContext)
            val orderId = fragment.orderId
            // Zero is both the field's starting value and what getInt returns for a missing key,
            // so it counts as no order and sends no event.
            orderId.takeIf { it != 0 }?.apply {
                fragment.setupAnalytics(mapOf("order_id" to orderId.toString()), "order_after_purchase")
            }
            fragment.dialog?.dismiss()
        }
    }
    private lateinit var binding: FragmentAfterConfirmOrderNewBinding
    private var orderId: Int = 0
    private val basketProductViewModel: BasketProductViewModel by viewModels()
    private fun setupButton(){
        binding.btnOrders.setOnClickListener { view -> handleOrdersClick(this, view) }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before setupButton, which reads the lateinit field and
        // would throw if called earlier.
        binding = FragmentAfterConfirmOrderNewBinding.inflate(inflater, container, false)
        orderId = requireArguments().getInt(ORDER_ID)
        setupButton()
        // This runs on every view creation, so the permission check repeats whenever the view is
        // recreated.
        basketProductViewModel.checkPermissionNotification(fragmentContext)
        return binding.root
    }
}
