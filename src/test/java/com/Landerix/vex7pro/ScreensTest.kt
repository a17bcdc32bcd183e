/*
 * Runs MainActivity and SooActivity under Robolectric against a local HTTP server started as a
 * separate java process. Each server-backed test gets the server's printed base URL and stores it
 * in the shared Urls.getMainUrls before building the activity or pressing reload. It then advances
 * the main looper until the expected views appear. Expected titles and page addresses come from
 * the same tab-separated sheet the server reads. Ad requests are checked through the log lines
 * StartAppAd writes.
 */
package com.Landerix.vex7pro

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Landerix.vex7pro.server.Urls
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val home = "stubs/home.tsv"
    /**
     * The header line is skipped. Tests take column 1 as a row's page address and column 2 as its
     * title, so they depend on the sheet's column order.
     */
    private val rows = File(home).readLines().drop(1).map { it.split("\t") }

    /** Runs the endpoint's stand-in on [sheet] in its own JVM. */
    private fun scriptServer(sheet: String, test: (String) -> Unit) {
        // Port 0 lets the server take any free port. readLine blocks until the server prints its
        // base URL, so the test body starts only once the server is listening.
        val server = ProcessBuilder("java", "stubs/server/ScriptServer.java", "0", sheet).start()
        try {
            test(server.inputStream.bufferedReader().readLine())
        } finally {
            // This sits in finally so that a failing assertion still stops the child process.
            server.destroy()
        }
    }

    private fun launch(url: String): MainActivity {
        // Registered before the activity is built, so Picasso has a context when rows load their
        // images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Urls.getMainUrls = url
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Idles the main looper, where the results arrive, until [done] or ten seconds pass. */
    private fun MainActivity.list(done: (RecyclerView) -> Boolean): RecyclerView {
        val list = findViewById<RecyclerView>(R.id.My_recyclerView)
        // Each round sleeps in real time so network work can finish, then runs the main looper 100
        // ms forward to deliver what was posted. After 100 rounds the list is returned as it is,
        // and the caller's assertion reports the failure.
        repeat(100) {
            if (done(list)) return list
            Thread.sleep(50)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return list
    }

    /**
     * Throws if that position has no laid-out view holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listShowsTheSheetsRowsWithTheirImages() = scriptServer(home) { url ->
        val list = launch(url).list { it.childCount == rows.size && it.row(0).findViewById<ImageView>(R.id.image).drawable != null }
        assertEquals(rows.map { it[2] }, rows.indices.map { list.row(it).findViewById<TextView>(R.id.titleView).text.toString() })
        assertNotNull(list.row(0).findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun emptySheetShowsNoRowsAndAFailedRequestOffersReload() {
        // A sheet holding only the header line, so the server answers an empty list.
        val empty = File.createTempFile("empty", ".tsv").apply { writeText(File(home).readLines()[0]); deleteOnExit() }
        scriptServer(empty.path) { url ->
            val activity = launch(url)
            assertEquals(0, activity.list { it.adapter != null }.adapter!!.itemCount)
            val panel = activity.findViewById<View>(R.id.reloadingConstraintLayout)
            assertEquals(View.GONE, panel.visibility)
            // Under this base the server matches neither its route nor a file, so the reload
            // request gets an error response.
            Urls.getMainUrls = url + "missing/"
            activity.findViewById<View>(R.id.reloading).performClick()
            activity.list { panel.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, panel.visibility)
        }

        // ServerSocket(0) takes a free port and closes it at once, so nothing listens there and
        // the first request fails to connect.
        val activity = launch("http://localhost:${ServerSocket(0).use { it.localPort }}/")
        val panel = activity.findViewById<View>(R.id.reloadingConstraintLayout)
        activity.list { panel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.visibility)
        // The same activity must recover: with a working server, reload fills the list and hides
        // the panel again.
        scriptServer(home) { url ->
            Urls.getMainUrls = url
            activity.findViewById<View>(R.id.reloading).performClick()
            assertEquals(rows.size, activity.list { it.childCount == rows.size }.childCount)
            assertEquals(View.GONE, panel.visibility)
        }
    }

    @Test
    fun tapOnTheSecondRowsImageOpensItsPage() = scriptServer(home) { url ->
        val activity = launch(url)
        // Row 1 rather than row 0 checks that a tap carries its own row's address.
        activity.list { it.childCount == rows.size }.row(1).findViewById<View>(R.id.image).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SooActivity::class.java.name, started.component!!.className)
        assertEquals(rows[1][1], started.getStringExtra("MainUrl"))
    }

    @Test
    fun pageShowsAfterAnAdAndBackLeavesAfterAnother() {
        // No server is needed here, because the page address is passed straight in the extra the
        // activity reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), SooActivity::class.java).putExtra("MainUrl", rows[0][1])
        val activity = Robolectric.buildActivity(SooActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.My_WebView)
        assertEquals(rows[0][1], shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // StartAppAd.showAd logs once per call, so log counts stand for ads asked for. One is
        // expected right after setup.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size)

        activity.onBackPressed()
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size)
        assertTrue(activity.isFinishing)
    }
}
