/*
 * Pads the content view's bottom by the soft keyboard's height, measured by a global-layout
 * listener that construction registers on the activity's decor view; padding returns to zero when
 * the keyboard closes.
 */
package com.sollanor.chasto.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Класс для работы с клавиатурой
 */
class KeyboardUtil(
    act: Activity,
    /**
     * Поле для описания содержимого View
     */
    private val contentView: View
) {
    private val decorView: View? = act.window.decorView

    private val onGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            decorView?.getWindowVisibleDisplayFrame(r)

            val screenHeight = decorView?.context?.resources?.displayMetrics?.heightPixels

            // Screen height minus the visible frame's bottom, e.g. 2400 − 1500 = 900 px; 0 when
            // there is no decor view or no metrics.
            val keyboardHeight = if (screenHeight != null) screenHeight - r.bottom else 0

            if (keyboardHeight != 0) {
                // Клавиатура открыта
                if (contentView.paddingBottom != keyboardHeight) {
                    // Left, top and right padding are overwritten with 0.
                    contentView.setPadding(0, 0, 0, keyboardHeight)
                }
            } else {
                // Клавиатура закрыта
                if (contentView.paddingBottom != 0) {
                    contentView.setPadding(0, 0, 0, 0)
                }
            }
        }

    init {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

}
