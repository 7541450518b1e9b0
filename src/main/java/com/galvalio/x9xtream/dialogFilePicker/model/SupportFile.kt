package com.galvalio.x9xtream.dialogFilePicker.model

import androidx.annotation.DrawableRes

/**
 * A file type the picker lists, by name ending (for example ".srt"), with the icon shown beside
 * such files.
 */
class SupportFile(val extension: String, @DrawableRes val icon: Int)
