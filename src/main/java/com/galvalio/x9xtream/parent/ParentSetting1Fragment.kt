/*
 * Edits the saved parent e-mail. The field starts with the stored address. Saving stores the entry
 * only when MyUtils.isEmailValid accepts it; otherwise the field is marked with an error and the
 * old value is kept.
 */
package com.galvalio.x9xtream.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.databinding.SettingParentSetting1Binding

class ParentSetting1Fragment : BaseFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var binding: SettingParentSetting1Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etEmail.setText(prefs.parentEmail)

        binding.btnPositive.setOnClickListener {
            val email = binding.etEmail.text.toString()
            if (MyUtils.isEmailValid(email)) {
                prefs.parentEmail = email
                ToastUtils.systemToast(context, R.string.saved)
            } else {
                binding.etEmail.error = getString(R.string.enter_valid_email)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingParentSetting1Binding.inflate(inflater, container, false)
        return binding.root
    }
}
