/*
 * Shows an error dialog whose texts, error flag and button actions come from a Builder passed in
 * the fragment's arguments. Builder setters chain through apply, and build() hands the Builder to
 * newInstance, which stores it in a Bundle. onCreateDialog reads the Builder back, copies its
 * values into the fragment's fields and wires the inflated views. The custom Parceler writes only
 * the flag, title and message, so a Builder rebuilt by create has the default no-op repeat action
 * and a null main action.
 */
package com.sollanor.chasto.ui.error_view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sollanor.chasto.R
import com.sollanor.chasto.utils.visible
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

class ErrorFragment : DialogFragment() {

    private var isError = false
    private var title: CharSequence = ""
    private var message: CharSequence = ""
    private var repeatButtonAction: () -> Unit = {}
    private var mainButtonAction: (() -> Unit)? = null
    /**
     * Holds the Builder read from the arguments. It is null when the argument is missing or is not
     * a Builder, and then every field below keeps its default.
     */
    private var builderObject: Builder? = null

    companion object {

        private const val BUNDLE_DATA = "Bundle"

        fun newInstance(builder: Builder) = ErrorFragment().also { fragment ->

            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_DATA, builder)
            fragment.arguments = bundle
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val alertDialog = AlertDialog.Builder(context, R.style.Theme_Dialog_Transparent)

        val inflaterDialog = LayoutInflater.from(context)
        val rootView = inflaterDialog.inflate(R.layout.error_layout, null)

        // API 33 and up uses the typed getParcelable. Older releases read an untyped Parcelable,
        // and the safe cast turns any other type into null instead of throwing.
        builderObject =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(BUNDLE_DATA, Builder::class.java) else requireArguments().getParcelable<Parcelable>(BUNDLE_DATA) as? Builder

        title = builderObject?.title ?: ""
        message = builderObject?.message ?: ""
        repeatButtonAction = builderObject?.repeatButtonAction ?: {}
        mainButtonAction = builderObject?.mainButtonAction
        isError = builderObject?.isError ?: false

        val titleTextView = rootView.findViewById<TextView>(R.id.title_text)
        titleTextView.text = title

        val messageTextView = rootView.findViewById<TextView>(R.id.message_text)
        messageTextView.text = message

        val closeButton = rootView.findViewById<Button>(R.id.button_close)
        closeButton.visible(isError)

        val progressBar = rootView.findViewById<View>(R.id.error_progress)
        progressBar.visible(isError)

        val mainButton = rootView.findViewById<Button>(R.id.button_close)
        // With no main action set, a click here does nothing.
        mainButton.setOnClickListener { mainButtonAction?.invoke() }

        val repeatButton = rootView.findViewById<Button>(R.id.button_repeat)
        repeatButton.setOnClickListener { repeatButtonAction() }

        alertDialog.setView(rootView)
        return alertDialog.create()
    }

    @Parcelize
    class Builder : Parcelable {

        var isError = false
        var title: CharSequence = ""
        var message: CharSequence = ""
        var repeatButtonAction: () -> Unit = {}
        var mainButtonAction: (() -> Unit)? = null

        companion object : Parceler<Builder> {

            /**
             * The write order must match create below: the flag as an int (1 or 0), then the
             * title, then the message. Reordering either side would read the values into the wrong
             * fields.
             */
            override fun Builder.write(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isError) 1 else 0)
                TextUtils.writeToParcel(title, parcel, flags)
                TextUtils.writeToParcel(message, parcel, flags)
            }

            override fun create(parcel: Parcel): Builder = Builder().apply {
                isError = parcel.readInt() == 1
                // A null text read from the parcel becomes the empty string.
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) ?: ""
                message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) ?: ""
            }
        }

        /**
         * Each setter returns this Builder so calls chain, e.g.
         * Builder().setTitle(t).setMessage(m).build().
         */
        fun isError(isError: Boolean) = apply { this.isError = isError }

        fun setTitle(title: CharSequence) = apply { this.title = title }

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setRepeatButton(action: () -> Unit) =
            apply { this.repeatButtonAction = action }

        fun setMainButton(action: () -> Unit) =
            apply { this.mainButtonAction = action }

        /**
         * Returns a new ErrorFragment carrying this Builder; the caller still has to show it.
         */
        fun build() = newInstance(builder = this)
    }
}
