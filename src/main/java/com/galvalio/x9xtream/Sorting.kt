package com.galvalio.x9xtream

/**
 * The ORDER BY clause of a sort code: 1-3 for categories (default, A-Z, Z-A), 4-14 for items
 * (4/5/6 default, 7/11 recent first, 8/12 recent last, 9/10 A-Z/Z-A, 13/14 number up/down).
 */
fun toStringSort(sort: Int): String {
    return when (sort) {
        2 -> "category_name COLLATE NOCASE ASC"
        3 -> "category_name COLLATE NOCASE DESC"
        1 -> "sort ASC"
        7, 11 -> "added DESC"
        8, 12 -> "added ASC"
        9 -> "name COLLATE NOCASE ASC"
        10 -> "name COLLATE NOCASE DESC"
        14 -> "num DESC"
        else -> "num ASC"
    }
}
