/*
 * Turns a wrapped string into one display line, showing a dash when empty.
 */
package com.renvozo.rms.features.common.domain.model

data class TrimmedValue(
    val value: String,
) {

    fun toUI(): String {
        // Newline runs, then all whitespace runs, collapse to single spaces.
        val trimmed = value
            .trimIndent()
            .replace(Regex("\\n+"), " ")
            .replace(Regex("\\s+"), " ")

        if (trimmed.isEmpty()) {
            return "-"
        }

        return trimmed
    }

}
