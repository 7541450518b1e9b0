/*
 * A Room table whose rows carry only an id, which Room assigns on insert while it is still 0.
 */
package com.galvalio.x9xtream.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Recent(@PrimaryKey(autoGenerate = true) var id: Int = 0)
