/*
 * Reads a device_id extra from the launching intent and sends one GET request to the vendor host's
 * delete-device-id endpoint, logging the built URL and the response; the screen only shows its
 * inflated layout.
 */
package com.galvalio.x9xtream.inAppBilling

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.databinding.ActivityThirdpartyBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import java.net.URLEncoder

class FromThirdpartyActivity: AppCompatActivity() {
    lateinit var binding: ActivityThirdpartyBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThirdpartyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var deviceId = intent.getStringExtra("device_id")

        // The id is URL-encoded before it is appended; if the extra is absent, the let yields null
        // and concatenation writes the text "null" into the query.
        var link = App.host("vendor", "http://vendor.example") + "/api/delete-device-id.php?device_id=" + deviceId?.let { URLEncoder.encode(it, "UTF-8") }
        MyUtils.log(link)

        RetrofitClient.api.getString(link).enqueue { response, throwable ->
            MyUtils.log("$response")
        }
    }
}
