/*
 * Sort keys for file listings; Id sorts by the id field in either direction.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.rms.services.common.value.SortOption

sealed class FileSortOption(value: String, ascending: Boolean) : SortOption(value, ascending = ascending) {
    class Id(ascending: Boolean) : FileSortOption("id", ascending)
}
