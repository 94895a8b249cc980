package com.sollanor.chasto.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.sollanor.chasto.R
import java.util.regex.Pattern

/**
 * Дополнительные функции-расширения
 */

/**
 * Функция для получения цвета из ресурса цвета
 */
fun Context.color(@ColorRes colorRes: Int): Int {
    return getColor(colorRes)
}

/**
 * Функция для получения пикселей из Dp
 */
fun Int.getDp(): Int {
    // Uses the system display metrics rather than a context's. For example, 16 dp at density 2.0
    // gives 32 px. toInt drops the fraction, so 3 dp at 1.5 gives 4 px, not 4.5.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

@JvmName("dpOf")
fun getDp(value: Int): Int = value.getDp()

val Int.dp: Int
    @JvmName("dpValue") get() = getDp()

/**
 * Функция для получения процента из строки
 */
fun String.getPercent(): Double? {
    // Ищем только первый попавшийся процент
    val pattern = Pattern.compile("(\\d+)%")
    // Only digits directly before the sign are taken, so "12.5%" yields 5.0, not 12.5.
    val matcher = pattern.matcher(this)

    if (matcher.find()) {
        // Если находим процент, возвращаем его значение
        val discountValue = matcher.group(1)
        if (discountValue != null) {
            return discountValue.toDoubleOrNull()
        }
    }
    // Text with no digits followed by a percent sign gives null.
    return null
}

@JvmName("percentOf")
fun getPercent(text: String): Double? = text.getPercent()

/**
 * Функция для скрытия/показа View с помощью Boolean или свойства "is"
 */
fun View.visible(isVisible: Boolean) {
    // GONE frees the view's layout space. invisible() below keeps it.
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@JvmName("visibleOf")
fun visible(view: View, isVisible: Boolean) = view.visible(isVisible)

/**
 * Функция для невидимости View с помощью Boolean или свойства "is"
 */
fun View.invisible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * Функция для удаления пробелов по краям текста у EditText
 */
fun EditText.noSpaceFilter() {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                var input = it.toString()
                // setText fires this watcher again, so the length check stops re-entry once the
                // edges are trimmed. Inner spaces alone never cause a rewrite.
                if (input.contains(" ")) {
                    val result = input.trim().toString()
                    if (input.length != result.length) {
                        this@noSpaceFilter.setText(result)
                        this@noSpaceFilter.setSelection(result.length) // перемещаем курсор в конец строки
                    }
                }
            }
        }
    })
}

/**
 * Функция для однократного подключения LiveData
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // When the LiveData already holds a value, it is delivered as soon as the owner is active, and
    // that counts as the one call.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Here this is the wrapper that was registered, so the wrapper is removed rather than
            // the caller's observer.
            removeObserver(this)
        }
    })
}

/**
 * Функция, с помощью которой можно произвести настройку кнопки на не активность
 */
fun AppCompatButton.setDisabledStatus(context: Context, enable: Boolean) {
    // Both branches set enabled state, background and text color, so switching back fully restores
    // the button.
    if (enable) {
        isEnabled = true
        setBackgroundResource(R.drawable.rounded_button_bg)
        setTextColor(Color.WHITE)
    } else {
        isEnabled = false
        setBackgroundResource(R.drawable.rounded_button_bg_disabled)
        setTextColor(context.resources.getColor(R.color.textColorIcon, context.theme))
    }
}

/**
 * Функция, с помощью которой можно произвести настройку кнопки на не активность (тёмный фон)
 */
fun AppCompatButton.setDisabledStatusDark(context: Context, enable: Boolean) {
    if (enable) {
        isEnabled = true
        setBackgroundResource(R.drawable.rounded_button_bg_dark)
        setTextColor(Color.WHITE)
    } else {
        isEnabled = false
        setBackgroundResource(R.drawable.rounded_button_bg_disabled)
        setTextColor(context.resources.getColor(R.color.textColorIcon, context.theme))
    }
}

/**
 * Функция, которая регулирует выделение дочерних элементов
 */
fun ViewGroup.setItemChecked(context: FragmentActivity, isChecked: Boolean) {
    // Walks nested groups recursively. Checking turns green or red text into textColor, and
    // unchecking does not restore it. Images are dimmed to 0.6 alpha when checked and set to 1.0
    // otherwise.
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is TextView) {
            val firstColor = context.getColor(R.color.green)
            val secondColor = context.getColor(R.color.red)
            child.setTextColor(
                if (child.currentTextColor == firstColor || child.currentTextColor == secondColor) {
                    if (isChecked) {
                        context.resources.getColor(R.color.textColor, context.theme)
                    } else {
                        child.currentTextColor
                    }
                } else {
                    child.currentTextColor
                }
            )
        } else if (child is ImageView) {
            child.alpha = if (isChecked) 0.6f else 1.0f
        } else if (child is ViewGroup) {
            child.setItemChecked(context, isChecked)
        }
    }
}

/**
 * Opens the app's page in the store app, or in the browser when no store app is installed.
 */
fun FragmentActivity.openMarket(activity: FragmentActivity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

val CREATOR: Parcelable.Creator<Any> = object : Parcelable.Creator<Any> {
    override fun createFromParcel(`in`: Parcel): Any = Any()

    override fun newArray(size: Int) = arrayOfNulls<Any?>(size)
}
