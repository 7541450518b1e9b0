/*
 * Changes the parent password from inside the control screens. The stored password is read at
 * click time, so the check uses the latest saved value. The user must fill all three fields, give
 * the current password and enter the new one twice identically before it is written to
 * prefs.parentPass.
 */
package com.galvalio.x9xtream.parent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.databinding.SettingParentSettingBinding

class ParentSettingFragment : BaseFragment() {

    lateinit var binding: SettingParentSettingBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnPositive.setOnClickListener {
            val password = prefs.parentPass
            val oldPassword = binding.etOldPassword.text.toString()
            val newPassword = binding.etPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()

            // One toast covers any empty field, and each failing check returns before anything is
            // stored.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.systemToast(it.context, R.string.please_fill_all_fields)
                return@setOnClickListener
            }
            if (password != oldPassword) {
                ToastUtils.systemToast(it.context, R.string.wrong_old_password)
                return@setOnClickListener
            }
            if (newPassword != confirmPassword) {
                ToastUtils.systemToast(it.context, R.string.passwords_do_not_match)
                return@setOnClickListener
            }
            prefs.parentPass = newPassword
            ToastUtils.systemToast(it.context, R.string.updated)
            // Clearing the fields after a save means the next change starts from empty input and
            // must again include the now-current password.
            binding.etOldPassword.text.clear()
            binding.etPassword.text.clear()
            binding.etConfirmPassword.text.clear()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingParentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }
}
