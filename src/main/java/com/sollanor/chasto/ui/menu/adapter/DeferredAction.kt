package com.sollanor.chasto.ui.menu.adapter

import com.sollanor.chasto.ui.user.PersonalInformationFragment
import kotlin.jvm.internal.Ref

// Clears a click guard flag; action 0 is the menu logout guard
class DeferredAction(
    val state: Ref.BooleanRef,
    val action: Int
) : Runnable {
    override fun run() {
        // Any non-zero action clears the PersonalInformationFragment guard instead.
        when (action) {
            0 -> MenuAdapter.resetLogoutFlag(state)
            else -> PersonalInformationFragment.resetMenuClickGuard(state)
        }
    }
}
