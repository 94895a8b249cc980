/*
 * Shows a mixed list of section titles and delivery profiles in a RecyclerView, picking the row
 * layout from each element's runtime type. Binding a profile row fills its text and divider and
 * wires swipe-revealed edit and remove buttons to the Listener. With isChangeDelivery set, each
 * row instead shows a radio icon, and rows whose agency and warehouse type match an agencyFail
 * entry stay white and clickable while the rest are greyed out. The adapter keeps the caller's
 * list reference, and addItems appends to it in place.
 */
package com.sollanor.chasto.ui.profile_delivery.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.DeliveryOptionModel
import com.sollanor.chasto.api.models.SearchTitle
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest
import com.sollanor.chasto.utils.SwipeRevealLayout
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible

/**
 * Elements that are neither SearchTitle nor ProfileDelivery get the profile layout but are left
 * unbound.
 */
class DeliveryAdapter<T>(
    private var context: FragmentActivity,
    private var profileList: ArrayList<T>,
    private var listener: Listener,
    private var isChangeDelivery: Boolean,
    private var profileDelivery: ProfileDelivery? = null,
    private var agencyFail: ArrayList<DeliveryOptionModel>? = null,
    private var newProfile: ProfileDeliveryRequest? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // VIEW_TITLE — заголовок блока списка.
        // VIEW_ITEM — профиль доставки.
        private const val VIEW_ITEM = 1
        private const val VIEW_TITLE = 0
    }

    // Профиль совпадает с выбранным или со всеми полями нового профиля.
    private fun updateChooseProfile(profile: ProfileDelivery): Boolean {
        // A match on the selected profile's id wins outright. The field check below runs only when
        // there is no selected profile or the ids differ.
        return if (profileDelivery != null && profile.id == profileDelivery!!.id) {
            true

        } else {
            // With no newProfile the result is false. Ids are not compared, so any row whose nine
            // fields equal the request counts as chosen, whatever its id.
            newProfile?.run {
                if (profile.title == title && profile.firstName == firstName && profile.lastName == lastName
                    && profile.patronymic == patronymic && profile.phoneNumber == phoneNumber
                    && profile.agencyId == agencyId && profile.cityId == cityId && profile.warehouseId == warehouseId
                    && profile.house == house
                ) {
                    true
                } else {
                    false
                }
            } ?: false

        }
    }
    override fun getItemCount(): Int {
        return profileList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only SearchTitle maps to the title layout; every other type falls through to VIEW_ITEM.
        return when (val element = profileList[position]) {
            is SearchTitle -> {
                VIEW_TITLE
            }
            is ProfileDelivery -> {
                return VIEW_ITEM
            }
            else -> VIEW_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val element = profileList[position]

        when (element) {

            is ProfileDelivery -> {
                holder.apply {

                    if (this is ViewHolder) {
                        // Holders are recycled, so a reused row may still be swiped open; closing
                        // it without animation resets it before new data is shown.
                        swipeLayout.close(false)

                        tvTitle.text = element.title.toString()

                        // Example: agency "Post", city typeSmall "vil.", city title "Oak",
                        // warehouse "No. 5" gives "Post, vil. Oak, No. 5". When typeSmall is null
                        // it falls back to the city type, then to an empty string.
                        val deliveryInfo = ((element.agencyTemp?.title ?: "") + ", " +
                                "${element.city?.typeSmall ?: element.city?.type ?: ""} " +
                                "${element.city?.title}" + ", " +
                                element.warehouse?.title).toString()

                        tvDepartmentName.text = deliveryInfo
                        tvFio.text = element.lastName + " " + element.firstName


                        val isNextTitle = try {
                            profileList[position + 1] !is SearchTitle
                        } catch (e: Exception) {
                            true
                        }

                        line.visible(isNextTitle && profileList.last() != element)

                        if (isChangeDelivery) {
                            // This runs during binding, so chooseUpdateProfile fires again every
                            // time a matching row is bound or rebound.
                            if (profileDelivery != null && newProfile != null) {
                                if (updateChooseProfile(element)) {
                                    listener.chooseUpdateProfile(element)
                                }
                            }

                            // The radio is on for the row matching the selected id or the new
                            // request's fields, using the same rules as updateChooseProfile.
                            ivIcon.setImageResource(
                                if ((profileDelivery != null && element.id == profileDelivery?.id) ||
                                    updateChooseProfile(element)
                                ) {
                                    R.drawable.ic_radio_on
                                } else R.drawable.ic_radio_off
                            )
                            (tvDepartmentName.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                // In change mode the department text is indented 44dp, next to the
                                // visible radio icon. In the other mode it is indented 16dp.
                                marginStart = 44.getDp()
                            }.let {
                                tvDepartmentName.layoutParams = it
                            }
                            // A row is selectable only if some agencyFail entry has the same
                            // agencyId and its typesIds contain the warehouse's typeId. When
                            // agencyFail is null or nothing matches, the grey branch runs.
                            agencyFail?.firstOrNull {
                                it.agencyId == element.agencyId && it.typesIds?.contains(element.warehouse?.typeId) == true
                            }?.let {
                                itemView.setBackgroundResource(R.color.bg_default_hex_ffffff)
                                tvTitle.setTextColor(
                                    context.resources.getColor(
                                        R.color.text_form_sub_title_hex_212121,
                                        context.theme
                                    )
                                )
                                clItem.setOnClickListener {
                                    listener.chooseProfile(element)
                                }
                            } ?: run {
                                itemView.setBackgroundResource(R.color.grey_light)
                                tvTitle.setTextColor(
                                    context.resources.getColor(
                                        R.color.grey_hex_A0A0A0,
                                        context.theme
                                    )
                                )
                                // The click listener must be cleared explicitly, because a
                                // recycled view would otherwise keep the listener from the row it
                                // showed before.
                                clItem.setOnClickListener(null)
                            }

                        } else {
                            (tvDepartmentName.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                marginStart = 16.getDp()
                            }.let {
                                tvDepartmentName.layoutParams = it
                            }
                            // Outside change mode every profile row is clickable and white, with
                            // no agencyFail filtering.
                            clItem.setOnClickListener {
                                listener.chooseProfile(element)
                            }
                            itemView.setBackgroundResource(R.color.bg_default_hex_ffffff)
                            tvTitle.setTextColor(
                                context.resources.getColor(
                                    R.color.text_form_sub_title_hex_212121,
                                    context.theme
                                )
                            )
                        }

                        // The edit image button and the radio icon never show together; which one
                        // appears depends only on the mode.
                        ibUpdateProfile.visible(!isChangeDelivery)
                        ivIcon.visible(isChangeDelivery)

                        // The swipe buttons start disabled on each bind and are enabled only while
                        // the swipe listener reports them open. This keeps hidden buttons from
                        // taking clicks.
                        btnRemove.isEnabled = false
                        btnEdit.isEnabled = false

                        // Setting a new listener on each bind replaces the one that referred to
                        // the holder's previous element.
                        swipeLayout.setListener(object : SwipeRevealLayout.Listener {
                            override fun isOpenButton(isOpen: Boolean) {
                                btnRemove.isEnabled = isOpen
                                btnEdit.isEnabled = isOpen
                            }
                        })

                        llUpdate.visible(true)

                        // Both lambdas capture this bind's element, so they act on the profile
                        // currently shown.
                        btnEdit.setOnClickListener {
                            listener.updateProfile(element, element.id)
                        }

                        btnRemove.setOnClickListener {
                            listener.removeProfile(element.id)
                        }
                    }

                }

            }
            is SearchTitle -> {
                (holder as? ViewHolderTitle)?.let {
                    // The colour is set on every bind because title holders are reused as well.
                    it.tvTitle.setTextColor(
                        context.resources.getColor(
                            R.color.text_sub_title_hex2F80ED,
                            context.theme
                        )
                    )
                    it.tvTitle.text = element.title
                }
            }
            else -> {}
        }
    }

    /**
     * Any unexpected view type falls back to the profile layout, matching the fallback in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            VIEW_TITLE -> {
                return ViewHolderTitle(LayoutInflater.from(context).inflate(R.layout.item_title_search, parent, false))
            }
            VIEW_ITEM -> {
                return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false))
            }
            else -> return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false))
        }

    }

    /**
     * The views are looked up once when the holder is created and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDepartmentName = view.findViewById<TextView>(R.id.tv_departmentName)
        val tvFio = view.findViewById<TextView>(R.id.tv_contact_fio)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val line = view.findViewById<View>(R.id.line)
        val btnRemove = view.findViewById<FrameLayout>(R.id.btn_remove)
        val swipeLayout = view.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
        val clItem = view.findViewById<ConstraintLayout>(R.id.cl_item)
        val btnEdit = view.findViewById<FrameLayout>(R.id.btn_edit)
        val llUpdate = view.findViewById<LinearLayout>(R.id.ll_update)
        val ibUpdateProfile = view.findViewById<ImageButton>(R.id.ib_update_profile)
    }

    class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Row clicks call chooseProfile, the swipe buttons call updateProfile and removeProfile, and
     * chooseUpdateProfile is called while binding in change mode.
     */
    interface Listener {
        fun chooseProfile(profile: ProfileDelivery)
        fun chooseUpdateProfile(profile: ProfileDelivery)
        fun updateProfile(profile: ProfileDelivery, id: Int)
        fun removeProfile(id: Int)
    }

    /**
     * Appends to the end of the shared list and notifies only the new range. Example: with 5
     * items, adding 3 notifies positions 5 to 7. Exceptions are printed and swallowed.
     */
    fun addItems(postItems: ArrayList<T>) {
        try {
            val lastPosition: Int = profileList.size
            profileList.addAll(postItems)
            notifyItemRangeInserted(lastPosition, postItems.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
