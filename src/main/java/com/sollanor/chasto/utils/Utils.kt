/*
 * Groups helpers used by screens of this Android app: showing and closing fragments and bottom
 * sheets, sharing a link, checking input, formatting prices and server timestamps, reading a user
 * id from a token, vibrating, and styling order-status labels. The show helpers share one guard:
 * before showing, they compare the class name of the last fragment in the activity's fragment
 * manager with the class of the one to show. Sharing runs as a chain: getDeepLink starts an
 * asynchronous short-link build in generateSharingLink, and its success callback hands the link to
 * shareIt, which opens the system chooser. The token path runs getUserIdFromToken, then
 * decodeToken, which falls back to getDecodedJwt below API 26. The methods are members of the
 * class, so callers need a Utils instance.
 */
package com.sollanor.chasto.utils

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.SearchSource
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.product_list.adapter.GridSpacingItemDecoration
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.ui.user.PersonalInformationFragment
import com.sollanor.chasto.views.Animations
import com.sollanor.chasto.views.CustomFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject
import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.net.URI

class Utils {


        /**
         * Has no logic of its own: it goes through replaceFragment, so the same duplicate guard
         * and exception handling apply.
         */
        fun addFragment(fragment: CustomFragment, context: FragmentActivity) {

            replaceFragment(fragment, context)
        }


        /**
         * Does the same as addFragment; both end in replaceFragment.
         */
        fun addFragmentSecond(fragment: CustomFragment, context: FragmentActivity) {

            replaceFragment(fragment, context)
        }


        /**
         * Returns false only when the last fragment in the manager has the same simple class name
         * as the given one, so a second copy of the screen already on top is not shown. Two
         * different classes that share a simple name also count as the same.
         */
        private fun cheOneOpenView(activity: FragmentActivity, fragment: CustomFragment): Boolean {

            var listFragment = activity.supportFragmentManager.fragments


            try {

                // When the fragments list is empty, last() throws NoSuchElementException, and the
                // catch below turns that into true, so the first screen is always allowed.
                return if (listFragment.last().javaClass.simpleName == fragment.javaClass.simpleName) {


                    false
                } else {
                    true
                }


            } catch (e: Exception) {
                // Any failure while reading the list counts as "not open", so the fragment is
                // shown rather than dropped.
                return true
            }

        }

        /**
         * Uses the same class-name comparison as cheOneOpenView, but for a
         * BottomSheetDialogFragment. An empty list also gives true.
         */
        private fun cheOneOpenViewBottomSheets(
            activity: FragmentActivity,
            bottomSheet: BottomSheetDialogFragment
        ): Boolean {

            var listFragment = activity.supportFragmentManager.fragments


            try {

                return if (listFragment.last().javaClass.simpleName == bottomSheet.javaClass.simpleName) {


                    false
                } else {
                    true
                }


            } catch (e: Exception) {
                return true
            }

        }

        /**
         * Shows the sheet only if a sheet of the same class is not already last in the manager.
         * Exceptions thrown by show, such as showing after the activity state was saved, are
         * printed and not rethrown.
         */
        fun showBottomSheets(fragment: BottomSheetDialogFragment, context: FragmentActivity) {


            try {

                if (cheOneOpenViewBottomSheets(context, fragment)) {

                    // A new random UUID is used as the tag on each call, so tags never collide.
                    // Because of that, the tag cannot be used to find the sheet later.
                    fragment.show(
                        context.supportFragmentManager,
                        java.util.UUID.randomUUID().toString()
                    )

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Unlike replaceFragment, there is no duplicate check, so calling it twice stacks two
         * copies of the same fragment class.
         */
        fun replaceMultiplyFragment(fragment: CustomFragment, context: FragmentActivity) {

            try {
                fragment.show(context.supportFragmentManager, java.util.UUID.randomUUID().toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The duplicate check runs before show. If the top fragment is already of this class,
         * nothing happens and no error is reported.
         */
        fun replaceFragment(fragment: CustomFragment, context: FragmentActivity) {

            try {

                if (cheOneOpenView(context, fragment)) {
                    fragment.show(
                        context.supportFragmentManager,
                        java.util.UUID.randomUUID().toString()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Removes the last numberOfFragmentsToDelete fragments that the manager reports, each in
         * its own committed transaction, and then pops one back-stack entry.
         */
        fun closeLastFragments(context: FragmentActivity, numberOfFragmentsToDelete: Int) {

            var fragmentManager = context.supportFragmentManager

            var listFragment = fragmentManager.fragments
            // takeLast returns the whole list when the count is larger than its size. For example,
            // with fragments [A, B, C] and a count of 2, only B and C are removed. A negative
            // count makes takeLast throw IllegalArgumentException, which is not caught here.
            val list = listFragment.takeLast(numberOfFragmentsToDelete)
            list.forEach {
                // commit() is asynchronous, so the removals are only queued when this returns.
                fragmentManager.beginTransaction().remove(it).commit()
            }
            // Pops one entry whatever the count was. Like commit, popBackStack is asynchronous.
            fragmentManager.popBackStack()

        }

        /**
         * Builds a Firebase Dynamic Links short link that wraps resultLink, then invokes r with
         * the short link on the main thread. On failure the stack trace is printed and r is never
         * called, so nothing is shared.
         */
        private fun generateSharingLink(
            resultLink: Uri,
            id: String,
            isProduct: Boolean,
            imagePath: String?,
            productTitle: String?,
           r: (String) -> Unit = {}
        ) {

            // isProduct selects each social preview field. A product gets the fixed product
            // description, productTitle as the title, and an image under the static host only when
            // imagePath is not null. Otherwise the general description, the fixed app title and
            // the default logo image are used.
            val socialMetaTags = DynamicLink.SocialMetaTagParameters.Builder()
                .setDescription(
                    if (isProduct)
                        "Делегуй покупки ШОПЕР | Знайдемо вигідну ціну ✓Перевіримо наявність ✓Уточнимо деталі у продавців ✓Оформимо замовлення."
                    else
                        "ШОПЕР - сервіс онлайн-покупок, який аналізує і обирає вигідні варіанти товарів, з'ясовує деталі у магазинів і супроводжує доставку."
                )
                .setTitle(
                    if (isProduct)
                        productTitle
                    else
                        "ШОПЕР: делегуй покупки"
                )
                .setImageUrl(
                    Uri.parse(
                        if (isProduct && imagePath != null)
                            "https://static.shop.example/$imagePath"
                        else
                            "https://shop.example/assets/favicon/logo-192x192.png"
                    )
                )
                .build()

            // Source and campaign are set on every link. Medium and content are added only for
            // products, with content built as "p" plus the id, so id "42" gives "p42".
            val analytics = DynamicLink.GoogleAnalyticsParameters.Builder()
            if (isProduct) {
                analytics.setMedium("product")
                analytics.setContent("p$id")
            }
            analytics.setSource("share")
            analytics.setCampaign("android")

            // buildShortDynamicLink runs asynchronously and returns a Task, so the link is only
            // available inside the listeners below.
            val task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(resultLink)
                .setDomainUriPrefix("https://links.shop.example")
                .setSocialMetaTagParameters(socialMetaTags)
                .setIosParameters(DynamicLink.IosParameters.Builder().setAppStoreId("YOUR_APP_STORE_ID").build())
                .setGoogleAnalyticsParameters(analytics.build())
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .buildShortDynamicLink()
            // TaskExecutors.MAIN_THREAD runs the callback on the UI thread, which shareIt needs in
            // order to start an activity.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                r.invoke("${it.shortLink}")
            }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                it.printStackTrace()
            }
        }

        /**
         * Entry point for sharing: urlString becomes the link that is wrapped. Once the short link
         * arrives, the share chooser opens. With the default empty productTitle, a product link
         * carries an empty preview title.
         */
        fun getDeepLink(
            id: String,
            context: FragmentActivity,
            urlString: String,
            isProduct: Boolean,
            imagePath:String? = null,
            productTitle:String=""
        ) {


                generateSharingLink(resultLink = Uri.parse(urlString), id, isProduct, imagePath,productTitle ){
                    shareIt(it, id, context)
                }


        }


        /**
         * Sends the link as plain text through the system share chooser. The id is also attached
         * as a "productId" extra.
         */
        private fun shareIt(deepLink: String, productId: String, activity: FragmentActivity) {
            val sharingIntent: Intent

            try {

                sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, deepLink)
                sharingIntent.putExtra("productId", productId)


                // If no activity can handle the intent, or the activity is finishing, the
                // exception is printed and the share silently does nothing.
                activity.startActivity(
                    Intent.createChooser(sharingIntent, "choose one"), null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Shows the login sheet with no duplicate check and no exception handling, always under
         * the fixed tag "loginhi".
         */
        fun goToLoginPageBottomSheets(switchNew:Boolean,context: FragmentActivity){

            CreateUserFragment.newInstance(
                switchNew,
                null
            ).show(context.supportFragmentManager, "loginhi")
        }

        /**
         * Like goToLoginPageBottomSheets, but passes the fragment through to
         * CreateUserFragment.newInstance and skips showing when a CreateUserFragment is already
         * last. It has no try/catch, so exceptions thrown by show reach the caller.
         */
        fun goToLoginPage(switchNew:Boolean,context: FragmentActivity,fragment: CustomFragment?){

            var fragmentLogin = CreateUserFragment.newInstance(
                switchNew,
                fragment
            )


            if (cheOneOpenView(context, fragmentLogin)) {
                fragmentLogin.show(
                    context.supportFragmentManager,
                    "loginhi"
                )
            }
        }

        /**
         * Returns false when the last fragment's simple class name is exactly
         * "CreateUserFragment", and true otherwise.
         */
        fun checkLoginView(context: FragmentActivity): Boolean {

            var listFragment = context.supportFragmentManager.fragments


            try {

                return if (listFragment.last().javaClass.simpleName == "CreateUserFragment") {


                    false
                } else {
                    true
                }


            } catch (e: Exception) {
                // Unlike cheOneOpenView, an empty list or a failure here gives false.
                return false
            }

        }

        /**
         * Accepts null or empty input as valid. Otherwise the text must consist only of Cyrillic
         * letters in the а–я range (matched with IGNORE_CASE), the listed Ukrainian letters,
         * apostrophes, hyphens and whitespace, and it must contain at least one character that is
         * not whitespace.
         */
        fun isOnlyCyrillicLetters(string: String?): Boolean {


            return if (!string.isNullOrEmpty()) {
                val regex = Regex("^[а-яА-Яієїґ'\\-\\s]*$", RegexOption.IGNORE_CASE)
                if (regex.matches(string)) {
                    // The regex alone accepts a string made only of spaces. Trimming rejects that
                    // case, so "  " gives false, while "Іван" gives true and "Ivan" gives false.
                    val stringWithoutWitheSpaces = string.trim()
                    stringWithoutWitheSpaces.isNotEmpty()
                } else {
                    false
                }
            } else {
                true
            }
        }

        fun isValidPhoneLogin(phone: CharSequence): Boolean {
            // matches() has to cover the whole input. The shape is "+", two digits, one whitespace
            // character, one or more digits, then groups of three, two and two digits separated by
            // single spaces, for example "+NN NNN NNN NN NN". Any other spacing or extra
            // characters fail.
            val phonePattern = Pattern.compile("^\\+\\d{2}\\s\\d+ \\d{3} \\d{2} \\d{2}")
            val phoneMatcher: Matcher = phonePattern.matcher(phone)
            return phoneMatcher.matches()
        }

        /**
         * Reloads data based on the runtime type of the given fragment. A fragment of any other
         * type falls through the when and nothing happens.
         */
        fun refreshFragment(fragmentActivity: FragmentActivity, fragmentTag: CustomFragment) {
            when (fragmentTag) {
                is PersonalInformationFragment -> {
                    fragmentTag.modelSettings.getPersonalInformation(fragmentActivity)
                }
                is OrdersFragment -> {
                    // isFirstLoad is set before setupRefreshView, so that call sees the flag
                    // already raised.
                    fragmentTag.isFirstLoad = true
                    fragmentTag.setupRefreshView()
                }
                is DeliveryProfileFragment -> {
                    fragmentTag.model.getProfileDelivery(fragmentActivity, fragmentTag.agency?.id)
                }
                is NotificationsFragment -> {
                    fragmentTag.notificationViewModel.getNotifications(fragmentActivity, 1, 50)
                }
                is ProductFragment -> {
                    // The basket state is set before the product is requested again.
                    fragmentTag.setCurrentBasket()
                    fragmentTag.productViewModel.getProductById(fragmentActivity, fragmentTag.productId)
                }
                is BasketFragment -> {
                    fragmentTag.viewModel.getCurrentBasket(fragmentActivity)
                }
            }
        }

        /**
         * Adds one GridSpacingItemDecoration built from spanCount and getDp(1), using the same
         * drawable resource for the top and bottom drawables. Each call adds another decoration,
         * so calling it twice on the same RecyclerView stacks the spacing.
         */
        fun setCustomViewForRV(rv: RecyclerView, fragmentActivity: FragmentActivity, spanCount: Int) {
            rv.setHasFixedSize(true)
            val resourceTop =
                fragmentActivity.resources.getDrawable(R.drawable.edit_text_red, fragmentActivity.theme)
            val resourceBottom =
                fragmentActivity.resources.getDrawable(R.drawable.edit_text_red, fragmentActivity.theme)
            val itemDecorator = GridSpacingItemDecoration(
                spanCount,
                getDp(1),
                false, resourceTop, resourceBottom
            )
            rv.addItemDecoration(itemDecorator)
        }

        /**
         * The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
         * SearchSource elements instead of generic maps. Malformed JSON makes Gson throw
         * JsonSyntaxException, which is not caught here.
         */
        fun convertJsonToList(jsonStr: String?): ArrayList<SearchSource> {
            val listType: Type = object : TypeToken<ArrayList<SearchSource?>?>() {}.type
            return Gson().fromJson(jsonStr, listType)
        }

        /**
         * Inverse of convertJsonToList: Gson serialises the list, so the string can be parsed back
         * with the same element type.
         */
        fun convertListToJson(data: ArrayList<SearchSource>): String {
            return Gson().toJson(data)
        }

        fun getHostName(url: String?): String {
            try {

                val uri = URI(url)
                // A string without a scheme and authority, such as "site/page", parses but has no
                // host, so "" is returned. A null or malformed URL makes URI throw, and the catch
                // also returns "".
                var host = uri.host ?: return ""
                return if (host.startsWith("www.")) host.substring(4) else host
            } catch (e: Exception) {
                return ""
            }

        }

        /**
         * Formats a non-zero price with grouping and up to two decimals, then appends a space and
         * the hryvnia sign. Null and 0 both give the fixed "no price" text.
         */
        fun getPrice(price: Float?): String {


            return if (price != null && price != 0f) {

                // DecimalFormat(String) uses the default locale's symbols. In an English locale,
                // 1234.5f gives "1,234.5" and 1234f gives "1,234", because "#" digits drop
                // trailing zeros. The result is "1,234.5 ₴".
                val decim = DecimalFormat("#,##0.##")

                "${decim.format(price)}" + " ₴"
            } else {
                "Немає ціни"

            }
        }

        /**
         * Uses the same number formatting as getPrice, but with no currency suffix. Null and 0
         * give "0".
         */
        fun getPriceRange(price: Float?): String {


            return if (price != null && price != 0f) {

                val decim = DecimalFormat("#,##0.##")

                decim.format(price)
            } else {
                "0"

            }
        }

        /**
         * Parses a "yyyy-MM-dd'T'HH:mm:ss" UTC timestamp and returns the day and the month name,
         * for example day 05 of month 03 gives "05" followed by the third name in
         * convertToMonthName. Any failure gives "".
         */
        fun convertToDayMonth(utc: String): String {
            var day = ""
            var currentMonth = ""
            try {
                // DateFormat.parse(String) only needs a match at the start, so a trailing ".000Z"
                // after the seconds is ignored instead of rejected.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")

                val value: Date? = formatter.parse(utc)

                var dateFormat: SimpleDateFormat
                // The output formatters have no zone set, so the default zone is used. Near
                // midnight UTC the day and month shown can differ from the UTC ones.
                val monthDate = SimpleDateFormat("MM")
                val monthName = monthDate.format(value!!)
                // convertToMonthName expects a month from 1 to 12. "MM" always gives a value in
                // that range.
                currentMonth = convertToMonthName(monthName.toInt())
                dateFormat = SimpleDateFormat("dd")
                val dayName = dateFormat.format(value!!)
                day = dayName


                return "$day $currentMonth"
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Same parsing as convertToDayMonth, but the month name is lowercased and the four-digit
         * year is added, giving "05 <month> <year>".
         */
        fun convertToDayMonthYear(utc: String): String {
            var day = ""
            var currentMonth = ""
            var year = ""
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val value: Date? = formatter.parse(utc)

                var dateFormat: SimpleDateFormat
                val monthDate = SimpleDateFormat("MM")
                val monthName = monthDate.format(value!!)
                currentMonth = convertToMonthName(monthName.toInt())
                dateFormat = SimpleDateFormat("dd")
                val dayName = dateFormat.format(value!!)
                day = dayName
                val formatOfYear = SimpleDateFormat("yyyy")
                val yearName = formatOfYear.format(value!!)
                year = yearName

                return "$day ${currentMonth.lowercase()} $year"
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Returns today's date in the device zone as "yyyy-MM-dd" followed by the literal text
         * "T00:00:00Z". The hour is never read, so the value always shows midnight.
         */
        fun currentDateUTC(): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The date comes from the system default zone, not from UTC. Only the text that
                // follows says "Z".
                val time: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())

                val formatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00Z")

                return time.format(formatter)
            } else {
                // Below API 26 the same string is built with SimpleDateFormat, where the quoted
                // part is written out as literal text.
                val date = Date()
                val formatter = SimpleDateFormat("yyyy-MM-dd'T00:00:00Z'")
                return formatter.format(date)
            }


        }

        /**
         * Today's date as "dd.MM.yyyy" in the default zone, or "" on failure.
         */
        fun currentDate(): String {
            try {

                val date = Date()
                val formatter = SimpleDateFormat("dd.MM.yyyy")
                return formatter.format(date)
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Reads only the "yyyy-MM-dd" part plus a literal 'T' and ignores the rest, so the result
         * is midnight UTC of that date. Input without the 'T' gives null.
         */
        fun convertUTCToDate(utc: String): Date? {
            var result: Date? = null
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                result = formatter.parse(utc)
            } catch (e: Exception) {
            }
            return result
        }

        /**
         * Parses the full timestamp as UTC into a Date. Any parse failure is swallowed and null is
         * returned.
         */
        fun convertUtcToDay(utc: String): Date? {
            var result: Date? = null
            try {
                var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                result = formatter.parse(utc)
            } catch (e: Exception) {
            }
            return result
        }

        /**
         * Returns a Calendar in the default zone set to the parsed UTC instant, or null when
         * parsing fails.
         */
        fun convertUtcToCalendar(utc: String): Calendar? {
            try {

                var cal = Calendar.getInstance()

                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val value: Date? = formatter.parse(utc)
                cal.time = value
                return cal
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Returns the hour and minute of a UTC timestamp as "HH:mm", shown in the device zone, or
         * "" on failure.
         */
        fun convertUtcToTime(utc: String): String {
            try {

                var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val value: Date? = formatter.parse(utc)

                val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
                val timeName = dateFormat.format(value!!)

                return timeName
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Returns the date part of a UTC timestamp as "dd.MM.yyyy" in the device zone, or "" on
         * failure.
         */
        fun convertUtcToDateSecond(utc: String): String {
            try {

                var formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val value: Date? = formatter.parse(utc)

                var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                val dateName = dateFormat.format(value!!)
                return dateName
            } catch (e: Exception) {
                return ""
            }
        }


        /**
         * Maps a month from 1 to 12 to its name. Any other value throws
         * ArrayIndexOutOfBoundsException, which the callers above catch and turn into "".
         */
        private fun convertToMonthName(month: Int): String {
            return arrayOf(
                "СІЧНЯ",
                "ЛЮТОГО",
                "БЕРЕЗНЯ",
                "КВІТНЯ",
                "ТРАВНЯ",
                "ЧЕРВНЯ",
                "ЛИПНЯ",
                "СЕРПНЯ",
                "ВЕРЕСНЯ",
                "ЖОВТНЯ",
                "ЛИСТОПАДА",
                "ГРУДНЯ"
            )[month - 1]
        }

        /**
         * Rounds itemCount / limit up to a whole number of pages.
         */
        fun countNumberOfPages(itemCount: Int, limit: Int): Int {
            // For example, 101 items with a limit of 20 gives 5 + 1 = 6, while 100 gives exactly
            // 5. Zero items gives 0, and a limit of 0 throws ArithmeticException.
            val numberOfPages = itemCount / limit + if (itemCount % limit == 0) 0 else 1
            return numberOfPages
        }

        /**
         * Returns the decoded middle segment of a dot-separated token as text. On API 26 and above
         * it uses java.util.Base64; below that it calls getDecodedJwt.
         */
        private fun decodeToken(token: String): String {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // If the token has fewer than two segments, parts[1] throws, and the catch returns
                // an error string instead of a payload.
                val parts = token.split(".")
                return try {

                    val charset = charset("UTF-8")
                    // java.util.Base64's URL decoder accepts input without "=" padding, so
                    // segments whose padding has been removed still decode.
                    val header = String(Base64.getUrlDecoder().decode(parts[0].toByteArray(charset)), charset)

                    val payload = String(Base64.getUrlDecoder().decode(parts[1].toByteArray(charset)), charset)
                    payload
                } catch (e: java.lang.Exception) {
                    "Error parsing JWT: $e"
                }
            } else {
                // This branch throws a RuntimeException on bad input, while the branch above
                // returns an error string. getUserIdFromToken handles both cases.
                return getDecodedJwt(token)
            }

        }

        /**
         * Splits on a literal dot and drops trailing empty segments. It decodes only the segment
         * at index 1 with android.util.Base64 URL_SAFE and returns it as UTF-8 text.
         */
        private fun getDecodedJwt(jwt: String): String {
            try {

                val stringBuilder = StringBuilder()
                val parts = jwt.split("[.]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var partIndex = 0
                // A token with a single segment never reaches index 1, so an empty string is
                // returned.
                for (part in parts) {
                    // Only the payload part is decoded
                    if (partIndex == 1) {
                        val encodedString =
                            String(
                                android.util.Base64.decode(
                                    part.toByteArray(charset("UTF-8")),
                                    android.util.Base64.URL_SAFE
                                ),
                                Charsets.UTF_8
                            )
                        stringBuilder.append(encodedString)
                    }
                    partIndex++
                }
                return stringBuilder.toString()


            } catch (e: Exception) {
                // Any decode failure is wrapped and rethrown, so the caller must catch it.
                throw RuntimeException("Couldnt decode jwt", e)
            }
        }

        /**
         * Returns the "userId" claim of the token's payload as an Int, or -1 when anything fails.
         */
        fun getUserIdFromToken(token: String): Int {
            try {
                val decodedToken= decodeToken(token)
                // An error string from decodeToken, or an empty payload, is not valid JSON.
                // JSONObject throws, and the catch turns that into -1.
                var jwtObj = JSONObject(decodedToken)
                // getString also accepts a numeric claim and turns it into text, so both 7 and "7"
                // give 7. A claim that is not numeric makes toInt throw, which gives -1.
                val userId = jwtObj.getString("userId").toInt()
                return userId
            } catch (e: Exception) {
                return -1
            }
        }


        /**
         * Vibrates once for 50 ms at the default amplitude.
         */
        fun vibratePhone(context: FragmentActivity) {

            // From API 31 the vibrator comes from VibratorManager. Older versions use the
            // deprecated VIBRATOR_SERVICE lookup.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            // VibrationEffect exists only from API 26. Before that, the millisecond overload is
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                vibrator.vibrate(
                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                //deprecated in API 26
                vibrator.vibrate(50)
            }
        }

        /**
         * Reports whether a running service has the same fully qualified class name. From API 26,
         * getRunningServices returns only the calling app's own services, which is enough to check
         * this app's services.
         */
        fun isMyServiceRunning(fragmentActivity: FragmentActivity, serviceClass: Class<*>): Boolean {
            val manager = fragmentActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (manager != null) {
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClass.name == service.service.className) {
                        return true
                    }
                }
            }
            return false
        }


        /**
         * Styles an order status label from the first entry in Constants.ordersStatusNames whose
         * status matches. When no entry matches, none of the views are changed.
         */
        fun setStatusTemplate(
            textView: TextView,
            status: String,
            statusIcon: ImageView,
            context: FragmentActivity,
            statusDescription: TextView? = null,
            titleText: String? = null,
            bottom: Boolean = false
        ) {
            try {
                // filter followed by firstOrNull means that if two entries share a status, the
                // earlier one wins.
                val template =
                    Constants.ordersStatusNames.filter { status == it.status }.firstOrNull()
                if (template != null) {

                    textView.setBackgroundResource(R.drawable.gradient)
                    // A null image sets a null drawable, which clears any icon left on the view.
                    statusIcon.setImageDrawable(template.image?.let {
                        context.resources.getDrawable(
                            it,
                            context.theme
                        )
                    })

                // The four waiting statuses start a rotation on the icon.
                when (status) {
                    "search" -> {
                        Animations.circleRotation(statusIcon)

                    }
                    "wait_search_in" -> Animations.circleRotation(statusIcon)
                    "verify_search_out" -> Animations.circleRotation(statusIcon)
                    "dialog" -> {
                        Animations.circleRotation(statusIcon)

                    }
                    else -> {
                        // Any other status clears the animation, so a rotation started earlier on
                        // the same view stops when the status changes.
                        statusIcon.clearAnimation()
                    }
                }

                    textView.setTextColor(Color.parseColor(template.colorText))
                    // A description id of 0 means there is no text, so the field is emptied
                    // instead of calling getString(0).
                    statusDescription?.text = if (template.description == 0) "" else context.resources.getString(
                        template.description)
                    // The title is always followed by a space and titleText. When titleText is
                    // null, the label ends with one trailing space.
                    textView.text = context.resources.getString(template.title) + " ${titleText ?: ""}"
                    textView.gravity = Gravity.CENTER_VERTICAL
                }
            } catch (e: Exception) {
                e.printStackTrace()


            }
        }

        /**
         * List version of setStatusTemplate. It styles the label from
         * Constants.orderStatusNamesList and decides whether the status image appears beside the
         * text or in the separate icon view.
         */
        fun setStatusTemplateList(
            textView: TextView,
            status: String,
            statusIcon: ImageView,
            context: FragmentActivity,
            layout: ConstraintLayout,
            titleText: String? = null
        ) {
            try {
                // When several entries share a status, the first matching one is used.
                val template =
                    Constants.orderStatusNamesList.filter { status == it.status }.firstOrNull()

                // An unknown status gets a neutral grey pill with blank text and returns early, so
                // the icon, text size and margin are left as they were.
                if(template==null){

                    // Five spaces keep the pill wide enough to show even though it has no readable
                    // text.
                    textView.text = "     "

                    textView.setBackgroundResource(R.drawable.rounded_gray_background_little)
                    textView.background.setColorFilter(
                        PorterDuffColorFilter(
                            Color.parseColor("#EAF0F6"),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    textView.setTextColor(Color.parseColor("#718B98"))
                    textView.setPadding(
                        getDp(8),
                        getDp(3),
                        getDp(8),
                        getDp(4)
                    )

                    return
                }
                textView.setTextColor(Color.parseColor(template.colorText))
                textView.text = context.resources.getString(template.title) + " ${titleText ?: ""}"
                // A null colorBackground means gradient styling with no padding. Otherwise the
                // background drawable is tinted with that colour through SRC_IN.
                if (template.colorBackground == null) {

                    textView.setBackgroundResource(R.drawable.gradient)
                    textView.setPadding(
                        getDp(0),
                        getDp(0),
                        getDp(0),
                        getDp(0)
                    )

                    statusIcon.setImageDrawable(template.image?.let {
                        context.resources.getDrawable(
                            it,
                            context.theme
                        )
                    })

                    // setTextSize(float) uses sp units.
                    textView.setTextSize(12f)
                    textView.gravity = Gravity.CENTER_VERTICAL
                } else {

                    textView.setBackgroundResource(2131230882)
                    textView.background.setColorFilter(
                        PorterDuffColorFilter(
                            Color.parseColor(template.colorBackground ?: "#00000000"),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    statusIcon.setImageDrawable(template.image?.let {
                        context.resources.getDrawable(
                            it,
                            context.theme
                        )
                    })
                    // Tinted pills use 11sp text and asymmetric padding, so they are not as tall
                    // as the gradient style.
                    textView.setTextSize(11f)
                    textView.setPadding(
                        getDp(8),
                        getDp(4),
                        getDp(4),
                        getDp(5)
                    )


                }

                // The safe cast gives null when the label's parent does not provide
                // ConstraintLayout params. In that case the ?. calls below skip the margin
                // changes.
                val layoutParams =
                    textView.layoutParams as? ConstraintLayout.LayoutParams

                // For the six listed statuses, the template image is drawn at the end of the text
                // and the separate icon is hidden with no start margin. Every other status shows
                // the icon with an 8-unit margin.
                when (status) {

                    "confirm" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)
                    }
                    "not_found" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)
                    }

                    "recommend" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)
                    }
                    "delivery_fail" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)
                    }

                    "delivery_wait" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)

                    }
                    "arrived" -> {
                        template.image?.let {
                            textView.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                it,
                                0
                            )
                        }
                        textView.compoundDrawablePadding = getDp(2)
                        statusIcon.visible(false)
                        layoutParams?.marginStart = (0)
                    }

                    else -> {
                        layoutParams?.marginStart = (getDp(8))

                        statusIcon.visible(true)
                    }
                }
                // Setting the params back triggers a layout request, so the marginStart change is
                // applied.
                textView.layoutParams = layoutParams



            } catch (e: Exception) {
                e.printStackTrace()


            }
        }


}
