/*
 * Gates ParentControlActivity behind the stored parent password. If none is stored, the screen
 * hands off to ParentAddPasswordActivity and closes. Otherwise a matching entry opens the control
 * screen, and a second button, shown only when a parent e-mail is saved, asks the server for a
 * reminder.
 */
package com.galvalio.x9xtream.parent

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.databinding.SettingAuthenticateParentBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.startAct

class ParentAuthenticateActivity: BaseActivity() {

    lateinit var binding: SettingAuthenticateParentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingAuthenticateParentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawStatus()
        // Read once when the screen opens, so every click compares against that value.
        val parentPass = prefsX.parentPass

        binding.btnPositive.setOnClickListener {
            val password = binding.etPassword.text.toString()
            if (password == parentPass) {
                startAct(this, ParentControlActivity::class.java)
                finish()
            } else {
                binding.etPassword.error = getString(R.string.wrong_password)
            }
        }
        // Hidden when no e-mail is saved, so the reminder cannot be requested without an address.
        binding.btnNegative.isVisible = prefsX.parentEmail != ""
        // Asks the server to mail the stored password to the saved parent e-mail
        binding.btnNegative.setOnClickListener {
            // Disabled at once so repeated taps do not send several requests; it is enabled again
            // only on failure, letting the user retry.
            it.isEnabled = false
            val url = "${App.host("parental", "http://parental.example")}/api/send-parent-pass.php?email=${Uri.encode(prefsX.parentEmail)}"
            MyUtils.log(url)
            RetrofitClient.api.sendParentPass(url, prefsX.parentPass).enqueue { response, _ ->
                if (response != null && response.isSuccessful) {
                    // On success the server's reply body is shown as the toast text, and the
                    // button stays disabled.
                    ToastUtils.systemToast(this, response.body())
                } else {
                    showErrorToast()
                    binding.btnNegative.isEnabled = true
                }
            }
        }
        // Runs after the listeners are set, but finishing here ends the screen before the user can
        // use them.
        if (TextUtils.isEmpty(parentPass)) {
            startAct(this, ParentAddPasswordActivity::class.java)
            finish()
        }
    }
}
