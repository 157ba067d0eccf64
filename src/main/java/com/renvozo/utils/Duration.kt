/*
 * Renders a positive count with its unit name, pluralised above one, and otherwise returns an
 * empty string.
 */
package com.renvozo.utils

fun formatDateComponentString(value: Long, singularName: String): String {
    return if (value > 0) {
        "$value $singularName" + if (value > 1) "s" else ""
    } else ""
}
