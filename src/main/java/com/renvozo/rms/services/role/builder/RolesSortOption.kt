/*
 * Sortable role fields; Id passes field name id and direction to SortOption.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class RolesSortOption(value: String, ascending: Boolean) : SortOption(value, ascending) {

    class Id(ascending: Boolean) : RolesSortOption("id", ascending)

}
