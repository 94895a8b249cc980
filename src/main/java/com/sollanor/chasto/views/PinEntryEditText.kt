package com.sollanor.chasto.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field for the 4-digit SMS code. It takes digits only, at most four, and tells the listener
 * when the fourth one is entered, whether typed, pasted or set by the SMS autofill.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    companion object {
        private const val PIN_LENGTH = 4
    }

    // Null while the super constructor sets the first text, so nothing fires then.
    private var onPinEnteredListener: ((CharSequence) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
    }

    fun setOnPinEnteredListener(listener: (CharSequence) -> Unit) {
        onPinEnteredListener = listener
    }

    /** Takes the focus with the cursor after the digits already entered. */
    fun focus() {
        requestFocus()
        setSelection(length())
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires when an entry fills the last place; a deletion (nothing entered) does not.
        if (text != null && text.length == PIN_LENGTH && lengthAfter > 0) {
            onPinEnteredListener?.invoke(text)
        }
    }
}
