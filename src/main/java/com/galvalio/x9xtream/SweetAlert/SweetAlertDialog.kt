package com.galvalio.x9xtream.SweetAlert

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.AlertDialogBinding

/**
 * The bundled SweetAlert dialog: a title, a message, a confirm and an optional cancel button, and
 * one icon frame of alert_dialog chosen by the type. Type 6 is the question type (question_frame).
 * A button with no listener just dismisses the dialog.
 */
class SweetAlertDialog(context: Context?, private val alertType: Int) : Dialog(context!!) {

    private val binding = AlertDialogBinding.inflate(LayoutInflater.from(getContext()))
    private var confirmClickListener: ((SweetAlertDialog) -> Unit)? = null
    private var cancelClickListener: ((SweetAlertDialog) -> Unit)? = null

    init {
        binding.titleText.visibility = View.GONE
        binding.contentText.visibility = View.GONE
        binding.confirmButton.text = getContext().getString(R.string.ok)
        binding.cancelButton.text = getContext().getString(R.string.cancel)
        binding.cancelButton.visibility = View.GONE
        binding.errorFrame.visibility = if (alertType == ERROR_TYPE) View.VISIBLE else View.GONE
        binding.successFrame.visibility = if (alertType == SUCCESS_TYPE) View.VISIBLE else View.GONE
        binding.warningFrame.visibility = if (alertType == WARNING_TYPE) View.VISIBLE else View.GONE
        binding.questionFrame.visibility = if (alertType == QUESTION_TYPE) View.VISIBLE else View.GONE
        binding.customImage.visibility = View.GONE
        binding.progressDialog.visibility = View.GONE
        binding.confirmButton.setOnClickListener {
            confirmClickListener?.invoke(this) ?: dismiss()
        }
        binding.cancelButton.setOnClickListener {
            cancelClickListener?.invoke(this) ?: dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
    }

    // An empty title or message hides its line.
    fun setTitleText(text: String): SweetAlertDialog {
        binding.titleText.text = text
        binding.titleText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setContentText(text: String): SweetAlertDialog {
        binding.contentText.text = text
        binding.contentText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setConfirmText(text: String): SweetAlertDialog {
        binding.confirmButton.text = text
        return this
    }

    // Setting a cancel text also shows the cancel button.
    fun setCancelText(text: String): SweetAlertDialog {
        binding.cancelButton.text = text
        return showCancelButton(true)
    }

    fun showCancelButton(show: Boolean): SweetAlertDialog {
        binding.cancelButton.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    fun setConfirmClickListener(listener: (SweetAlertDialog) -> Unit): SweetAlertDialog {
        confirmClickListener = listener
        return this
    }

    fun setCancelClickListener(listener: (SweetAlertDialog) -> Unit): SweetAlertDialog {
        cancelClickListener = listener
        return this
    }

    companion object {
        const val NORMAL_TYPE = 0
        const val ERROR_TYPE = 1
        const val SUCCESS_TYPE = 2
        const val WARNING_TYPE = 3
        const val QUESTION_TYPE = 6
    }
}
