package com.sollanor.chasto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.AppDriver.screenTexts
import com.sollanor.chasto.AppDriver.topWindow
import com.sollanor.chasto.AppDriver.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): the app under Robolectric, its host, against the replacement server. It runs
 * until the home screen shows, prints what the screen shows and writes a PNG of it. Not a test: the
 * default test run leaves it out; `mvn -B test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
class AppStart {
    @Test
    fun start() {
        try {
            println("Backend: ${AppDriver.connect().url()}")
            val main = AppDriver.launch().get()
            waitFor { main.findViewById<RecyclerView>(R.id.rv_orders).adapter?.takeIf { it.itemCount > 0 } }
            val root = topWindow(main)
            println("Screen: ${main.javaClass.simpleName}")
            screenTexts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screenshots/home.png").absoluteFile
            png.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $png")
        } finally {
            AppDriver.server.shutdown()
        }
    }
}
