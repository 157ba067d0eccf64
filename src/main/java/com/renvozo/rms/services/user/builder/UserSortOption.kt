/*
 * Defines the fields users can be sorted by. The private constructor limits them to Id and
 * Username, each passing its field name and direction.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class UserSortOption private constructor(
    value: String,
    ascending: Boolean
) : SortOption(value, ascending) {
    class Id(ascending: Boolean) : UserSortOption("id", ascending)
    class Username(ascending: Boolean) : UserSortOption("username", ascending)
}
