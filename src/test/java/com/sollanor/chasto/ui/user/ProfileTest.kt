/*
 * Tests the profile screen against the backend: saving a name, changing the phone through an SMS
 * code, uploading and removing a photo, and deleting the account. Each test signs in a different
 * phone, so the users don't share state. Each test also stores the token that me() reads and the
 * ActivityController that close() tears down, so every test must assign controller. Results are
 * checked on screen, in shared preferences and through me(), which reads the user record straight
 * from the backend without going through the app.
 */
package com.sollanor.chasto.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.input_code.InputCodeFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.ASPopUpDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * lateinit, so a test that fails before assigning it makes close() throw as well.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var token: String

    @After
    fun close() {
        // Moves the activity through pause, stop and destroy in lifecycle order.
        controller.pause().stop().destroy()
    }

    /** Signs [phone] in and opens the profile as the menu's "Edit" does, once it has loaded. */
    private fun openProfile(phone: String): Pair<MainActivity, PersonalInformationFragment> {
        // Stores the token in the field that me() reads.
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), phone).token!!
        controller = AppDriver.launch()
        val main = controller.get()
        Utils().replaceFragment(PersonalInformationFragment.newInstance(), main)
        val profile = opened<PersonalInformationFragment>(main)
        AppDriver.waitFor { profile.requireView().findViewById<TextView>(R.id.etTextPhone).text.takeIf { it.isNotBlank() } }
        return main to profile
    }

    /** Opens the profile from the menu's profile row, as the user does (the menu keeps this one screen). */
    private fun fromMenu(main: MainActivity): PersonalInformationFragment {
        main.findViewById<View>(R.id.ibMenu).performClick()
        // The menu's top list must have all five rows laid out before the profile row is searched
        // for among them.
        val rows = AppDriver.waitFor { opened<MenuDialog>(main).view?.findViewById<RecyclerView>(R.id.rvMenuTop)?.takeIf { it.childCount == 5 } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.ll_user_profile) != null }.performClick()
        val profile = opened<PersonalInformationFragment>(main)
        AppDriver.waitFor { profile.requireView().findViewById<TextView>(R.id.etTextPhone).text.takeIf { it.isNotBlank() } }
        return profile
    }

    /**
     * Picks the first fragment of type T whose dialog is showing. An added fragment whose dialog
     * is not showing is passed over, so the lambda gives null until a matching dialog is up.
     * reified is what lets filterIsInstance test T at run time.
     */
    private inline fun <reified T : DialogFragment> opened(main: MainActivity): T =
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }

    /**
     * Sends GET /users/user/{id} with the stored token, where the id is decoded from that token.
     * It returns the status code and body joined by a space, e.g. "200 {...}", so callers can
     * check either part; use closes the response.
     */
    private fun me(): String = OkHttpClient().newCall(Request.Builder()
        .url(AppDriver.server.url() + "/users/user/" + Utils().getUserIdFromToken(token))
        .header("Authorization", "Bearer $token").build()).execute().use { it.code.toString() + " " + it.body!!.string() }

    private fun clickRow(dialog: DialogFragment, title: String) {
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rvData)
        // Compares tv_title with title exactly, so the caller must pass the row text as the dialog
        // shows it.
        AppDriver.waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_title).text == title } }.performClick()
    }

    // A new name is saved; a new phone goes through the code sent to it and replaces the old one.
    @Test
    fun nameAndANewPhoneAreSaved() {
        val (main, profile) = openProfile("+380507770020")
        val view = profile.requireView()
        view.findViewById<TextView>(R.id.etText).text = "Олена"
        view.findViewById<View>(R.id.btnConfirm).performClick()
        // The success message is awaited before me() is called, so the server is read after the
        // save is reported.
        AppDriver.waitFor { AppDriver.shown(main, main.getString(R.string.personal_information_has_been_changed)).takeIf { it } }
        assertTrue(me().contains("\"name\":\"Олена\""))

        // Ten digits without the country code; the server and the preferences are checked in the
        // full +380 form below.
        view.findViewById<TextView>(R.id.etTextPhone).text = "0507770021"
        view.findViewById<View>(R.id.btnConfirm).performClick()
        val code = opened<InputCodeFragment>(main)
        // A changed phone opens the code screen in its change-number mode instead of being saved
        // at once.
        assertTrue(code.isChangeNumber)
        // Takes the code the backend holds for the new number; the whole code goes into the first
        // field, and nothing else is done to submit it.
        code.binding.etCodeOne.setText(AppDriver.server.smsCode("+380507770021"))
        AppDriver.waitFor { me().takeIf { it.contains("+380507770021") } }
        // Once the number is changed, the profile screen is no longer added.
        AppDriver.waitFor { main.supportFragmentManager.fragments.none { it is PersonalInformationFragment && it.isAdded }.takeIf { it } }
        assertEquals("+380507770021", SharedPrefManager.getInstance(main).numberPhone)
    }

    // "Take a photo" starts the crop on the camera, "Gallery" on the gallery, also when the menu shows
    // the profile a second time; each cropped picture is uploaded, and "remove" clears it.
    @Test
    fun photoFromCameraOrGalleryThenRemoved() {
        // Signs in directly instead of through openProfile, because this test opens the profile
        // from the menu, twice.
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380507770022").token!!
        controller = AppDriver.launch()
        val main = controller.get()
        // The shadow records activities started for a result and lets the test hand back their
        // results.
        val shadow = shadowOf(main)
        // the photo opens the chooser, or "change" leads to it once there is a photo
        fun pick(profile: PersonalInformationFragment, title: String): Intent {
            profile.requireView().findViewById<View>(R.id.profile_image).performClick()
            // lastOrNull takes the newest showing dialog of either kind, so the branch below knows
            // whether the click showed the chooser or ChangeImageDialog.
            val dialog = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull { (it is ChangeImageDialog || it is ChooseCameraOrGalleryDialog) && (it as DialogFragment).dialog?.isShowing == true } }
            if (dialog is ChangeImageDialog) clickRow(dialog, main.getString(R.string.change_image))
            clickRow(opened<ChooseCameraOrGalleryDialog>(main), title)
            // Robolectric's nextStartedActivityForResult gives null until something is started,
            // and it removes what it returns. Each pick therefore gets its own crop intent.
            val crop = AppDriver.waitFor { shadow.nextStartedActivityForResult }
            assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
            return crop.intent
        }
        // Reads the crop options packed into the intent, which record the image source the chosen
        // row asked for.
        fun options(intent: Intent) = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!
            .getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS")!!
        fun upload(crop: Intent) {
            // Writes a four-byte file into the cache to serve as the cropped picture.
            val photo = File(main.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
            // Taken before the upload, so the wait below needs the record to change. Without it,
            // the second and third uploads would pass on the photo already stored by the first.
            val before = me()
            // Hands the crop activity a successful result carrying the file's Uri, as the picture
            // to upload.
            shadow.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                CropImage.ActivityResult(null, Uri.fromFile(photo), null, floatArrayOf(), Rect(), 0, Rect(), 1)))
            AppDriver.waitFor { me().takeIf { it != before && it.contains("\"photo\":\"img/users/") } }
            AppDriver.waitFor { AppDriver.shown(main, main.getString(R.string.photo_has_been_changed)).takeIf { it } }
        }

        val first = fromMenu(main)
        upload(pick(first, "Галерея"))
        first.dismiss()
        val again = fromMenu(main)
        val gallery = pick(again, "Галерея")
        // The gallery row must ask for the gallery source alone, and the camera row further down
        // must ask for the camera alone.
        assertTrue(options(gallery).imageSourceIncludeGallery && !options(gallery).imageSourceIncludeCamera)
        upload(gallery)
        val camera = pick(again, "Зробити фото")
        assertTrue(options(camera).imageSourceIncludeCamera && !options(camera).imageSourceIncludeGallery)
        upload(camera)

        // With a photo present, the click shows ChangeImageDialog, whose remove row clears the
        // photo. Afterwards the record lacks the photo key altogether.
        again.requireView().findViewById<View>(R.id.profile_image).performClick()
        clickRow(opened<ChangeImageDialog>(main), main.getString(R.string.remove_image))
        AppDriver.waitFor { me().takeIf { !it.contains("\"photo\"") } }
    }

    // Delete account: the confirmation, DELETE /users/user/{id} (no body back), then the app logs out.
    @Test
    fun deleteAccountLogsOut() {
        val (main, profile) = openProfile("+380507770023")
        // tvArchive starts the account deletion, and a confirmation pop-up follows.
        profile.requireView().findViewById<View>(R.id.tvArchive).performClick()
        opened<ASPopUpDialog>(main).dialog!!.findViewById<View>(R.id.btnConfirm).performClick()
        AppDriver.waitFor { main.supportFragmentManager.fragments.none { it is PersonalInformationFragment && it.isAdded }.takeIf { it } }
        // The stored login flag turns false once the profile screen has closed.
        assertFalse(SharedPrefManager.getInstance(main).getIsLoginAccount())
        // me() still sends the old token, and the deleted user's record must no longer answer 200.
        assertFalse(me().startsWith("200"))
    }
}
