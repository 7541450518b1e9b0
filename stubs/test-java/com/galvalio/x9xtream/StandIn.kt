// Runs the stand-in server (stubs/server) for the launcher and tests, and points the app's outside
// hosts at it; waits for the app's background work under Robolectric's paused main looper.
package com.galvalio.x9xtream

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

object StandIn {
    class Server(val url: String, private val process: Process) {
        fun destroy() = process.destroy()
    }

    /** Hosts the code names, by their App.host key; the value has the shape of the code's default. */
    private val hosts = mapOf("tmdb" to "/", "tmdb_images" to "", "subtitles" to "", "radio" to "",
        "parental" to "", "vendor" to "", "activation" to "", "version" to "", "speedtest" to "")

    /** Starts stubs/server/server.py on a free loopback port, or returns null if it isn't there. */
    fun startIfPresent(): Server? {
        val script = File("stubs/server/server.py")
        if (!script.exists()) return null
        val process = ProcessBuilder("python3", script.path, "--port", "0").redirectErrorStream(true).start()
        val line = process.inputStream.bufferedReader().readLine() ?: error("stand-in server did not start")
        val url = Regex("http://127\\.0\\.0\\.1:\\d+").find(line)?.value ?: error("stand-in server said: $line")
        Thread { process.inputStream.copyTo(System.out) }.apply { isDaemon = true }.start()
        return Server(url, process)
    }

    fun pointHostsAt(context: Context, server: Server) {
        val prefs = PrefsX(context)
        hosts.forEach { (key, suffix) -> prefs.putString("host.$key", server.url + suffix) }
    }

    /** Runs the main looper (and lets background threads post to it) until an activity is started. */
    fun waitForStartedActivity(app: Application, timeoutMs: Long): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Runs the main looper until cond holds (background work posts its results there). With
     * advanceMs the looper's clock moves on that far each turn, which ExoPlayer's and the media
     * stand-ins' timers wait for.
     */
    fun waitFor(what: String, advanceMs: Long = 0, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            if (advanceMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            else shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for a while so posted background results reach the screen. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
