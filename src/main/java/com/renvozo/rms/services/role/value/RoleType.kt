/*
 * Fixed role kinds, each carrying the lowercase string it stands for.
 */
package com.renvozo.rms.services.role.value

enum class RoleType(
    val value: String
) {
    DEFAULT("default"), CUSTOM("custom")
}
