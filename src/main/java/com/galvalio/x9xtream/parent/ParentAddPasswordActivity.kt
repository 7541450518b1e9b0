/*
 * Lets the user set the first parent password. Both fields must be filled and equal, and then the
 * value is stored in prefsX.parentPass. The user goes straight on to ParentAuthenticateActivity,
 * which now finds a password and asks for it; cancel only closes the screen.
 */
package com.galvalio.x9xtream.parent

import android.os.Bundle
import android.text.TextUtils
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.databinding.SettingAddParentCodeBinding
import com.galvalio.x9xtream.startAct

class ParentAddPasswordActivity: BaseActivity() {

    lateinit var binding: SettingAddParentCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingAddParentCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawStatus()

        binding.btnPositive.setOnClickListener {
            val password = binding.etPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()
            // Checks run in order and each ends the click at the first failure, so an empty
            // password is flagged before the confirmation field is looked at.
            if (TextUtils.isEmpty(password)) {
                binding.etPassword.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                binding.etConfirmPassword.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (password != confirmPassword) {
                ToastUtils.systemToast(this, R.string.passwords_do_not_match)
                return@setOnClickListener
            }
            if (password == confirmPassword) {
                prefsX.parentPass = password
                startAct(this, ParentAuthenticateActivity::class.java)
                // Closing this screen keeps it off the back stack, so going back from
                // authentication does not return here.
                finish()
            }
        }
        binding.btnNegative.setOnClickListener {
            finish()
        }
    }
}
