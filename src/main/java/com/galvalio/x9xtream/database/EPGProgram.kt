package com.galvalio.x9xtream.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * channeId is stored in a column named descriptionHash, and raw queries must use that name.
 */
@Entity
data class EPGProgram(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "descriptionHash") val channeId: Long,
    val channeIdOriginal: String,
    val title: String,
    var start: Long,
    var stop: Long,
    val description: String,
)
