package com.sollanor.chasto.utils

import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.ui.product.ProductFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class ErrorLogsTest {
    @After
    fun closeHome() = AppDriver.close()


    // A card of a product the server doesn't have: the failed request is reported to POST /logs/event,
    // which the server sums up in its log.
    @Test
    fun aFailedRequestIsLoggedOnTheServer() {
        val main = AppDriver.launch().get()
        val out = System.out
        val seen = ByteArrayOutputStream()
        System.setOut(PrintStream(seen, true, "UTF-8"))
        try {
            Utils().replaceFragment(ProductFragment.newInstance(9999, null, null, null, "test"), main)
            AppDriver.waitFor { seen.toString("UTF-8").lines().firstOrNull { "[backend] app error 404" in it && "/products/product/9999" in it } }
        } finally {
            System.setOut(out)
        }
    }
}
