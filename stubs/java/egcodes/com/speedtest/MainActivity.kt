// Stand-in for the speed test screen of the egcodes.com.speedtest app module, not published.
package egcodes.com.speedtest

import android.os.Bundle
import android.os.SystemClock
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the file at the "url" extra (else the speed test host's download path) on a worker
 * thread and shows the measured download speed in Mbps. Start runs the measurement again.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var tvResult: TextView
    private lateinit var btnStart: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.speedtest_activity_main)
        tvResult = findViewById(R.id.tv_speed_result)
        btnStart = findViewById(R.id.btn_speed_start)
        btnStart.setOnClickListener { measure() }
        measure()
    }

    private fun measure() {
        val url = intent.getStringExtra("url") ?: (App.host("speedtest", "https://speedtest.example") + "/speedtest/download")
        btnStart.isEnabled = false
        tvResult.text = getString(R.string.speedtest_running)
        Thread {
            val text = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                val start = SystemClock.elapsedRealtime()
                var bytes = 0L
                connection.inputStream.use { input ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        bytes += n
                    }
                }
                connection.disconnect()
                val seconds = maxOf(SystemClock.elapsedRealtime() - start, 1L) / 1000.0
                getString(R.string.speedtest_result, bytes * 8 / seconds / 1_000_000, bytes, seconds)
            } catch (e: Exception) {
                getString(R.string.speedtest_failed, e.message ?: e.javaClass.simpleName)
            }
            runOnUiThread {
                tvResult.text = text
                btnStart.isEnabled = true
            }
        }.start()
    }
}
