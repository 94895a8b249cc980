/*
 * Renders the information menu as a RecyclerView whose rows are chosen by each Menu entry's type:
 * section titles, tappable items, an about-app line and a partner button. onCreateViewHolder maps
 * the type to a holder class and layout. Any unknown type falls back to the tappable item row.
 * onBindViewHolder fills the holder and wires its clicks. Item taps either log a share event and
 * open a share link, or pass the entry's fragment or dialog to the Listener supplied by the host
 * screen. The secondary constructor has to be used, because binding reads both lateinit context
 * and listener.
 */
package com.sollanor.chasto.ui.information_about_app.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Menu
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.share.ShareDialog
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.views.CustomFragment

class InformationAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are read by position for both view type and binding, so list order is display order.
     */
    private var informationList: ArrayList<Menu> = ArrayList()
    private lateinit var context: FragmentActivity
    lateinit var listener: Listener

    constructor(
        context: FragmentActivity,
        informationList: ArrayList<Menu>,
        listener: Listener
    ) : this() {
        this.context = context
        this.informationList = informationList
        this.listener = listener
    }

    /**
     * View type codes expected in Menu.type. onCreateViewHolder treats TYPE_ITEM_VIEW and any
     * unlisted value the same way, as an item row.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM_VIEW = 2
        const val TYPE_ABOUT_APP = 3
        const val TYPE_BUTTON_PARTNER = 4
    }

    /**
     * Implemented by the host screen to do the actual navigation, which keeps fragment
     * transactions out of the adapter.
     */
    interface Listener {
        /**
         *  Переход на другой экран.
         */
        fun openFragment(fragment: CustomFragment)

        fun openDialog(fragment: DialogFragment)

    }

    override fun getItemViewType(position: Int): Int = informationList[position].type

    override fun getItemCount(): Int = informationList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val information = informationList[position]
        if (holder is ViewHolderItemView) {
            holder.tvTitle.setText(information.title)
            holder.itemView.setOnClickListener {
                // Share entries are recognised by the class of their fragment, not by view type,
                // and they bypass the listener entirely.
                if (information.fragment is ShareDialog) {
                    AnalyticsManager(context).customEvent(hashMapOf(), "share_app", true)
                    val str = "https://shop.example/?utm_campaign=android&utm_source=share"
                    Utils().getDeepLink("0", context, str, false)
                } else {
                    // A non-null fragment wins over dialogFragment. If both are null, the tap does
                    // nothing.
                    if (information.fragment != null) {
                        information.fragment?.let {
                            listener.openFragment(it)
                        }
                    } else {
                        information.dialogFragment?.let {
                            listener.openDialog(it)
                        }
                    }
                }
            }
            // Divider visibility is set in both branches because a recycled holder may still carry
            // the previous row's state.
            if (!information.isVisibleLine) {
                holder.line.visibility = View.GONE
            } else {
                holder.line.visibility = View.VISIBLE
            }
        } else if (holder is ViewHolderTitle) {
            // Sections are separated by 20dp of top padding. The entry equal to the list's last
            // one gets none.
            if (information != informationList.last()) {
                holder.itemView.setPadding(0, 20.getDp(), 0, 0)
            }
            holder.tvTitle.text = context.resources.getString(information.title)
        } else if (holder is ViewHolderAboutApp) {
            if (information != informationList.last()) {
                holder.itemView.setPadding(0, 20.getDp(), 0, 0)
            }
            val about = context.getString(information.title)
            // title followed by version name and version code
            val text = SpannableString("$about 1.0.44 (115)")

            holder.tvTitle.text = text
        } else if (holder is ViewHolderButtonPartner) {
            holder.btnPartner.setOnClickListener {
                // Logged on every tap, before the browser launch is attempted.
                AnalyticsManager(context).customEvent(hashMapOf(), "merchant_chasto")
                // ActivityNotFoundException is caught so the tap cannot crash the app. In that
                // case nothing opens and only the stack trace is printed.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://merchant.shop.example/")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    // какого-то браузера нет?
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Item row holder. The divider view is looked up next to the title so binding can toggle it
     * per entry.
     */
    inner class ViewHolderItemView(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.textView)
        val line: View = view.findViewById(R.id.view)
    }

    inner class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.textView)
    }

    inner class ViewHolderAboutApp(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.textView)
    }

    inner class ViewHolderButtonPartner(view: View) : RecyclerView.ViewHolder(view) {
        val btnPartner: AppCompatButton = view.findViewById(R.id.btnPartner)
    }

    /**
     * Chooses the layout from the type returned by getItemViewType, so every holder subclass
     * checked in onBindViewHolder is created here.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> ViewHolderTitle(
                LayoutInflater.from(context).inflate(
                    R.layout.view_holder_profile_title,
                    parent,
                    false
                )
            )
            // The about-app row reuses the section-title layout. It differs only in how
            // onBindViewHolder builds its text.
            TYPE_ABOUT_APP -> ViewHolderAboutApp(
                LayoutInflater.from(context).inflate(
                    R.layout.view_holder_profile_title,
                    parent,
                    false
                )
            )
            TYPE_BUTTON_PARTNER -> ViewHolderButtonPartner(
                LayoutInflater.from(context).inflate(
                    R.layout.view_holder_company_with_product, parent, false
                )
            )
            else -> ViewHolderItemView(
                LayoutInflater.from(context).inflate(
                    R.layout.view_holder_profile_item_in_swipe_to_remove, parent, false
                )
            )
        }
    }

}
