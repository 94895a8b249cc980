/*
 * Forwards a system back gesture to one of three targets chosen by kind; any kind other than 0 or
 * 1 calls D on target.
 */
package app.ui.backcallbacks

import android.window.OnBackInvokedCallback
import h.D_2
import H6.a_2

class BackInvokedCallbackAdapter(val kind: Int, val target: Any?) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as BackAction).perform()
            1 -> (target as a_2).invoke()
            else -> (target as D_2).D()
        }
    }
}
