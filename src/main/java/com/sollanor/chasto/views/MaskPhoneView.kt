package com.sollanor.chasto.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The phone field shown after the country code ("+38"). It keeps the 10 digits of the number
 * grouped as " 050 123 45 67", so that the country code plus this text reads
 * "+38 050 123 45 67", the shape Utils.isValidPhoneLogin checks, and the country code plus the text
 * without spaces is the full number "+380501234567" that the callers send and compare.
 */
class MaskPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    companion object {
        private val GROUPS = intArrayOf(3, 3, 2, 2)
        private const val COUNTRY_CODE_DIGITS = 2
    }

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        addTextChangedListener(object : TextWatcher {
            private var isFormatting = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isFormatting) return
                val masked = mask(s.toString())
                if (masked == s.toString()) return
                isFormatting = true
                s.replace(0, s.length, masked)
                setSelection(s.length)
                isFormatting = false
            }
        })
    }

    private fun mask(text: String): String {
        // A full number set from code ("+380501234567", from the profile or the saved login)
        // still carries the two digits of the country code that the country code view shows.
        val digits = text.filter { it.isDigit() }
            .let { if (text.trimStart().startsWith("+")) it.drop(COUNTRY_CODE_DIGITS) else it }
            .take(GROUPS.sum())
        val masked = StringBuilder()
        var start = 0
        for (size in GROUPS) {
            if (start >= digits.length) break
            masked.append(' ').append(digits, start, minOf(start + size, digits.length))
            start += size
        }
        return masked.toString()
    }
}
