/*
 * Renders a mixed menu list in a RecyclerView: each Menu's type picks a row layout and holder, and
 * binding fills title, profile, item and logout rows and routes their clicks to a host-supplied
 * Listener. The secondary constructor has to be used, because context and listener are lateinit
 * and every create and bind path reads them. Item and profile clicks open a fragment or dialog
 * through the listener, except share entries, which log an analytics event and build a deep link
 * instead. Logout taps pass through a per-bind boolean guard that a DeferredAction, posted on the
 * main looper, clears 500 ms later.
 */
package com.sollanor.chasto.ui.menu.adapter

import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Picasso
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Menu
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.share.ShareDialog
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CircleTransform
import com.sollanor.chasto.views.CustomFragment
import kotlin.jvm.internal.Ref

class MenuAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val TYPE_TITLE = 1
        const val TYPE_PROFILE = 2
        const val TYPE_ITEM_VIEW = 3
        const val TYPE_BUTTON_LOGOUT = 4

        /**
         * Share entries are recognised by their fragment's type and return early, so that fragment
         * is never opened; otherwise a non-null fragment takes priority over dialogFragment, and
         * if both are null the click does nothing.
         */
        private fun onMenuItemClick(item: Menu, self: MenuAdapter, v: View) {
            if (item.fragment is ShareDialog) {
                val event = HashMap<String, Any>()
                AnalyticsManager(self.context).customEvent(event, "share_app", true)
                Utils().getDeepLink("0", self.context, "https://share.example/?utm_campaign=android&utm_source=share", false)
                return
            }
            if (item.fragment != null) {
                item.fragment?.let { (self.listener).openFragment(it) }
            } else {
                item.dialogFragment?.let { (self.listener).openDialog(it) }
            }
        }

        // Ignores repeated logout taps until the flag is reset half a second later
        private fun onLogoutClick(state: Ref.BooleanRef, self: MenuAdapter, v: View) {
            // The guard is a Ref.BooleanRef captured by the row's click lambda, so a second tap
            // within 500 ms sees true and is dropped; DeferredAction with action 0 then calls
            // resetLogoutFlag on this same instance.
            if (!state.element) {
                state.element = true
                (self.listener).logout()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DeferredAction(state, 0), 500L)
            }
        }

        /**
         * Reached only through DeferredAction, which re-enables logout for the guard it was given.
         */
        internal fun resetLogoutFlag(state: Ref.BooleanRef) {
            state.element = false
        }
    }

    /**
     * The secondary constructor stores the caller's list by reference, so this adapter and the
     * caller share one list object.
     */
    private var menuList = ArrayList<Menu>()
    lateinit var context: FragmentActivity
    lateinit var listener: Listener


    constructor(context: FragmentActivity, menuList: ArrayList<Menu>, listener: Listener) : this() {
        this.context = context
        this.menuList = menuList
        this.listener = listener

    }

    override fun getItemCount() = menuList.size

    /**
     * The type value is used directly as the view type; values other than the four constants fall
     * through to the plain item layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return menuList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        when (viewType) {
            TYPE_TITLE -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_title, parent, false)
                return ViewHolderTitle(view)
            }
            TYPE_PROFILE -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_profile, parent, false)
                return ViewHolderProfile(view)
            }
            TYPE_ITEM_VIEW -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_view , parent, false)
                return ViewHolderItemView(view)
            }
            TYPE_BUTTON_LOGOUT -> {
                // Logout reuses item_menu_view, so that layout must hold ll_logout as a
                // ConstraintLayout alongside tv_text and view_line, or ViewHolderButtonLogout
                // fails on creation.
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_view , parent, false)
                return ViewHolderButtonLogout(view)
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_view , parent, false)
                return ViewHolderItemView(view)
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = menuList[position]
        if (holder is ViewHolderItemView) {
            // Passing item.title to setText treats it as a string resource id; the title row
            // resolves the same field through getString.
            holder.tvTitle.setText(item.title)
            holder.itemView.setOnClickListener { v -> onMenuItemClick(item, this, v) }
            if (!item.isVisibleLine) {
                holder.line.visibility = View.GONE
            }else{
                holder.line.visibility = View.VISIBLE
            }
        } else if (holder is ViewHolderTitle) {
            // The version text is hidden on every bind, so the title row never shows it.
            holder.tvVersion.visibility = View.GONE
            holder.tvTitle.text = context.resources.getString(item.title)
        } else if (holder is ViewHolderButtonLogout) {
            // A fresh guard is made on each bind, so a rebound logout row starts unlocked even
            // while an older guard is still waiting for its reset.
            val clickState = Ref.BooleanRef()
            holder.tvLogout.setText(item.title)
            holder.clItem.setOnClickListener { v -> onLogoutClick(clickState, this, v) }
            if (!item.isVisibleLine) {
                holder.line.visibility = View.GONE
            }else{
                holder.line.visibility = View.VISIBLE
            }
        } else if (holder is ViewHolderProfile) {
            // Appending updateAtImage as a query value means a changed value yields a different
            // URL, which Picasso loads as a new request instead of reusing the previous image.
            val urlAvatar = "https://images.example/" + SharedPrefManager.getInstance(context).userImage + "?t="+ SharedPrefManager.getInstance(context).updateAtImage
            val requestCreator: RequestCreator = Picasso.get().load(urlAvatar)
            requestCreator.transform(CircleTransform())
            requestCreator.placeholder(R.drawable.ic_default_avatar)
            requestCreator.error(R.drawable.ic_default_avatar)
            requestCreator.into(holder.ivIcon)
            holder.tvNickName.text = SharedPrefManager.getInstance(context).userNickName
            holder.tvPhone.text = SharedPrefManager.getInstance(context).numberPhone
            holder.itemView.setOnClickListener { v -> onMenuItemClick(item, this, v) }
            // The cast assumes llUserProfile is the item root inside a GridLayoutManager; with any
            // other layout manager it throws ClassCastException.
            val params = holder.llUserProfile.layoutParams as GridLayoutManager.LayoutParams
            // With an empty nickname the block gets a 29 dp top margin, e.g. 29 dp becomes 58 px
            // at density 2; the else branch zeroes margins because a recycled holder keeps its
            // earlier params.
            if (holder.tvNickName.text.isEmpty()) {
                holder.tvNickName.visible(false)
                params.setMargins(0, 29.getDp(), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            holder.llUserProfile.layoutParams = params
        }
    }

    inner class ViewHolderTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_text)
        val tvVersion: TextView = itemView.findViewById(R.id.tv_version)
    }

    inner class ViewHolderProfile(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val llUserProfile: LinearLayout = itemView.findViewById(R.id.ll_user_profile)
        val tvNickName: TextView = itemView.findViewById(R.id.tvNickName)
        val tvPhone: TextView = itemView.findViewById(R.id.tvPhone)
    }

    inner class ViewHolderItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_text)
         val line: View = itemView.findViewById(R.id.view_line)
    }

    inner class ViewHolderButtonLogout(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLogout: TextView = itemView.findViewById(R.id.tv_text)
        val clItem: ConstraintLayout = itemView.findViewById(R.id.ll_logout)
        val line: View = itemView.findViewById(R.id.view_line)
    }

    /**
     * Implemented by the host screen; every click path in this adapter ends in one of these three
     * calls.
     */
    interface Listener {
        fun openFragment(fragment: CustomFragment)
        fun openDialog(fragment: DialogFragment)
        fun logout()
    }
}
