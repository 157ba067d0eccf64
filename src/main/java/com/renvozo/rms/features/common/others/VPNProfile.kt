package com.renvozo.rms.features.common.others

data class VPNProfile(
    val name: String,
    val connectedSince: Long? = null,
    val start: (((Boolean) -> Unit) -> Unit),
    val stop: () -> Unit
) {
    object NamePolicy {
        /**
         * For example, "Office" and hub 12 give "Office [12]".
         */
        fun generate(name: String, hubId: Int): String = "$name [$hubId]"

        // Splits a name built by generate back into the name and the hub id
        fun parse(name: String): Pair<String, Int> {
            // Only the text after the last "[" is read, so "Office [12]" gives "12".
            val idStr = name.substringAfterLast("[").replace("]", "")
            val connName = name.dropLast(idStr.length + 3)
            // toInt throws NumberFormatException when the text after "[" is not a number.
            return connName to idStr.toInt()
        }
    }
}
