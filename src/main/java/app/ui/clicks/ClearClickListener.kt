/*
 * A Comparator whose ordering depends on mode, with target supplying the context each mode needs.
 * Mode 0 orders MaterialButtons inside a toggle group, mode 1 orders any objects by rank, and
 * other modes order files by key. If target or the arguments are not the type the mode expects,
 * compare throws ClassCastException.
 */
package app.ui.clicks

import app.util.FileKeyProvider
import app.util.RankProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File

class ClearClickListener(val mode: Int, val target: Any): Comparator<Any> {
        override fun compare(
            left: Any,
            right: Any
        ): Int {
            return when (mode) {
                0 -> {
                    val leftButton = left as MaterialButton
                    val rightButton = right as MaterialButton
                    // First by the B_3 flag (false < true)
                    val byChecked = leftButton.B_3.compareTo(rightButton.B_3)
                    if (byChecked != 0) return byChecked
                    // Then by pressed state (false < true)
                    val byPressed = leftButton.isPressed.compareTo(rightButton.isPressed)
                    if (byPressed != 0) return byPressed
                    // Finally by index in the toggle group
                    val parent = target as MaterialButtonToggleGroup
                    val leftIndex = parent.indexOfChild(leftButton)
                    val rightIndex = parent.indexOfChild(rightButton)
                    leftIndex.compareTo(rightIndex)
                }
                1 -> {
                    // By rank, ties broken by class name
                    val ranks = target as RankProvider
                    // A positive difference puts left after right: ranks 3 and 1 give 2.
                    val byRank = ranks.rank(left) - ranks.rank(right)
                    // When ranks tie, objects of different classes are still ordered by their
                    // class names; two of the same class compare as 0.
                    if (byRank == 0) left.javaClass.name.compareTo(right.javaClass.name) else byRank
                }
                else -> {
                    // Files by their key
                    val leftFile = left as File
                    val keys = target as FileKeyProvider
                    // Keys are computed on every comparison, so sorting computes a file's key
                    // again each time that file is compared.
                    val leftKey = FileKeyProvider.keyOf(keys, leftFile)
                    val rightFile = right as File
                    android.support.v4.media.session.a_2.g(leftKey, FileKeyProvider.keyOf(keys, rightFile))
                }
            }
        }
    }
