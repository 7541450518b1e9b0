/*
 * Turns a playlist group title into a Category. The title itself is the id, so two groups with the
 * same title map to one category id, and the type is stored unchecked.
 */
package com.galvalio.x9xtream.business.parser

import com.galvalio.x9xtream.database.Category

/**
 * A playlist group title as a category of the given type (1 movies, 2 series, 3 live), with the
 * title as both id and name.
 */
fun String.toCategory(type: Int): Category {
    val category = Category()
    category.categoryId = this
    category.categoryName = this
    category.type = type
    return category
}
