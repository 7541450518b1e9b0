/*
 * Values are fixed once built; the nested Builder collects them, each setter replacing the
 * previous value, and build can be called repeatedly to make separate configs.
 */
package com.galvalio.x9xtream.dialogFilePicker.model

import android.os.Environment

/**
 * What the picker shows: the file types it lists and the folder it opens in. Without an
 * initialDirectory it opens at the root of the shared storage.
 */
class DialogConfig private constructor(val supportFiles: List<SupportFile>, val initialDirectory: String) {

    class Builder {
        private var supportFiles = listOf<SupportFile>()
        private var initialDirectory = Environment.getExternalStorageDirectory().absolutePath

        /**
         * Copies the arguments into a new list; passing no files gives an empty list.
         */
        fun supportFiles(vararg files: SupportFile) = apply { supportFiles = files.toList() }

        fun initialDirectory(path: String) = apply { initialDirectory = path }

        fun build() = DialogConfig(supportFiles, initialDirectory)
    }
}
