/*
 * Drives a folder browser inside an AlertDialog: onCreateDialog builds an ArrayAdapter of File
 * entries, and open refills it whenever the current folder changes. The adapter and the click
 * listener share directory, which open updates, so the ".." label and the title follow the folder
 * being shown. configs and onFilesSelected must be set through Builder before the dialog is
 * created, since onCreateDialog reads them.
 */
package com.galvalio.x9xtream.dialogFilePicker.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.dialogFilePicker.model.DialogConfig
import java.io.File

/**
 * Lists the folders and the supported files of one folder. Tapping a folder (or ".." for the
 * parent) opens it; tapping a file hands it to onFilesSelected and closes the dialog.
 */
class FilePickerDialogFragment : DialogFragment() {

    private var configs = DialogConfig.Builder().build()
    private var onFilesSelected: (List<File>?) -> Unit = {}
    private lateinit var directory: File
    private lateinit var adapter: ArrayAdapter<File>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        directory = File(configs.initialDirectory)
        adapter = object : ArrayAdapter<File>(requireContext(), android.R.layout.simple_list_item_1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                val file = getItem(position)!!
                view.text = if (file == directory.parentFile) ".." else file.name
                // first finds a match because open admits a file only when some supported
                // extension ends its name, compared case-insensitively, so "clip.SRT" matches
                // ".srt"; directories, including the parent entry, get 0 for no icon.
                val icon = if (file.isDirectory) 0
                else configs.supportFiles.first { file.name.endsWith(it.extension, true) }.icon
                view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                return view
            }
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(directory.absolutePath)
            .setAdapter(adapter, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Set after create() so that a tap on a folder does not close the dialog.
        dialog.listView.setOnItemClickListener { _, _, position, _ ->
            val file = adapter.getItem(position)!!
            if (file.isDirectory) {
                open(file)
                dialog.setTitle(file.absolutePath)
            } else {
                onFilesSelected(listOf(file))
                dismiss()
            }
        }
        open(directory)
        return dialog
    }

    private fun open(dir: File) {
        directory = dir
        // listFiles gives null for an unreadable folder, which becomes an empty list so only ".."
        // remains; sorting by !isDirectory puts folders (false) before files, then names ignoring
        // case, for example "apps", "Movies", "a.srt".
        val entries = dir.listFiles().orEmpty().filter { file ->
            if (file.isDirectory) !file.isHidden
            else configs.supportFiles.any { file.name.endsWith(it.extension, true) }
        }.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        adapter.clear()
        // The parent goes in first so ".." tops the list; at the storage root parentFile is null
        // and no ".." appears.
        dir.parentFile?.let { adapter.add(it) }
        adapter.addAll(entries)
    }

    class Builder {
        private val fragment = FilePickerDialogFragment()

        fun configs(configs: DialogConfig) = apply { fragment.configs = configs }

        fun onFilesSelected(callback: (List<File>?) -> Unit) = apply { fragment.onFilesSelected = callback }

        fun build(): DialogFragment = fragment
    }
}
