package com.sollanor.chasto.ui.profile_delivery

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.AppDriver.top
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.profile_delivery_create.AgencyDeliveryFragment
import com.sollanor.chasto.ui.profile_delivery_create.CityDeliveryFragment
import com.sollanor.chasto.ui.profile_delivery_create.CreateDeliveryDialog
import com.sollanor.chasto.ui.profile_delivery_create.FIOFragment
import com.sollanor.chasto.views.ASPopUpDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DeliveryProfileTest {
    private var app: ActivityController<MainActivity>? = null
    private lateinit var token: String

    // The menus keep one instance of each screen (utils/Constants): the activity is closed so that
    // the next test can open them again.
    @After
    fun close() {
        app?.pause()?.stop()?.destroy()
    }

    private fun profiles(): JsonArray = JsonParser.parseString(AppDriver.call(token, "/users/delivery")).asJsonObject.getAsJsonArray("items")

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Taps the row of [list] that shows [text] (its clickable part when it has one). */
    private fun tap(f: Fragment, list: Int, text: String) {
        val rv = f.requireView().findViewById<RecyclerView>(list)
        val row = AppDriver.waitFor { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { r -> texts(r).any { text in it } } }
        (row.findViewById<View>(R.id.cl_item) ?: row).performClick()
    }

    /** Taps a row of the form once it shows (each row appears when the one before is chosen). */
    private fun open(form: Fragment, id: Int) =
        AppDriver.waitFor { form.requireView().findViewById<View>(id).takeIf { it.isShown } }.performClick()

    private fun field(f: Fragment, id: Int, text: String) =
        f.requireView().findViewById<View>(id).findViewById<EditText>(R.id.etText).setText(text)

    // Menu → delivery profiles: a new profile (city search, delivery service — without a list of
    // allowed services the app offers the pickup points only —, warehouse search, a
    // contact first refused for a name in Latin letters), listed under its service, then renamed and
    // removed, each checked on the server.
    @Test
    fun aProfileIsCreatedEditedAndRemoved() {
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110055").token!!
        val main = AppDriver.launch().also { app = it }.get()
        main.findViewById<View>(R.id.ibMenu).performClick()
        val menu = top<MenuDialog>(main).requireView().findViewById<RecyclerView>(R.id.rvMenuTop)
        AppDriver.waitFor { menu.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        val list = top<DeliveryProfileFragment>(main)
        // the button works once the (empty) list has arrived
        AppDriver.waitFor { list.view?.findViewById<View>(R.id.btnEmpty)?.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()

        val form = top<CreateDeliveryDialog>(main)
        field(form, R.id.ic_nickname, "Дім")
        open(form, R.id.ic_city)
        val cities = top<CityDeliveryFragment>(main)
        cities.requireView().findViewById<EditText>(R.id.et_search_filter).setText("Київ")
        tap(cities, R.id.rv_city, "Київ")
        open(form, R.id.ic_agency)
        tap(top<AgencyDeliveryFragment>(main), R.id.rv_agency, "Пункти видачі «Поруч»")
        open(form, R.id.ic_department)
        val warehouses = top<CityDeliveryFragment>(main)
        warehouses.requireView().findViewById<EditText>(R.id.et_search_filter).setText("№31")
        tap(warehouses, R.id.rv_city, "Відділення №31")

        open(form, R.id.ic_contact)
        val contact = top<FIOFragment>(main)
        field(contact, R.id.icLastName, "Шевченко")
        field(contact, R.id.icFirstName, "Taras")
        field(contact, R.id.icMiddleName, "Григорович")
        contact.requireView().findViewById<View>(R.id.btnCreateDelivery).performClick()
        assertTrue(contact.isAdded && contact.requireView().findViewById<View>(R.id.icFirstName).findViewById<View>(R.id.tvError).isShown)
        field(contact, R.id.icFirstName, "Тарас")
        contact.requireView().findViewById<View>(R.id.btnCreateDelivery).performClick()
        AppDriver.waitFor { form.requireView().findViewById<View>(R.id.ic_contact).takeIf { texts(it).any { "Шевченко Тарас" in it } } }
        form.requireView().findViewById<View>(R.id.btnCreateDelivery).performClick()
        val made = AppDriver.waitFor { profiles().firstOrNull()?.asJsonObject }
        assertEquals(listOf("Дім", "Шевченко", "Тарас", "+380501110055", "Пункти видачі «Поруч»"),
            listOf("title", "last_name", "first_name", "phone_number", "agency").map { made[it].asString })

        // listed under its delivery service; edit the nickname, then remove the profile
        assertEquals("Пункти видачі", AppDriver.waitFor { texts(list.requireView().findViewById(R.id.rvDelivery)).firstOrNull() })
        tap(list, R.id.rvDelivery, "Дім")
        val edit = top<CreateDeliveryDialog>(main)
        // the contact, opened again, is confirmed as it stands
        open(edit, R.id.ic_contact)
        val again = top<FIOFragment>(main)
        again.requireView().findViewById<View>(R.id.btnCreateDelivery).performClick()
        AppDriver.waitFor { again.takeUnless { it.isAdded } }
        field(edit, R.id.ic_nickname, "Робота")
        edit.requireView().findViewById<View>(R.id.btnCreateDelivery).performClick()
        AppDriver.waitFor { profiles().firstOrNull()?.asJsonObject?.takeIf { it["title"].asString == "Робота" } }
        tap(list, R.id.rvDelivery, "Робота")
        top<CreateDeliveryDialog>(main).requireView().findViewById<View>(R.id.tvRight).performClick()
        val confirm = top<ASPopUpDialog>(main)
        AppDriver.waitFor { confirm.dialog?.findViewById<View>(R.id.btnConfirm) }.performClick()
        AppDriver.waitFor { profiles().takeIf { it.isEmpty } }
    }
}
