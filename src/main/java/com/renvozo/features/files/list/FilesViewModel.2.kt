package com.renvozo.features.files.list

import com.renvozo.features.files.FileModel

/**
 * On an empty list this returns false.
 */
internal fun List<FileModel>.anySelected() = any { it.state.value.selected }

/**
 * On an empty list this returns true, because `all` on an empty collection is true.
 */
internal fun List<FileModel>.allSelected() = all { it.state.value.selected }

internal fun List<FileModel>.selectedCount() = count { it.state.value.selected }
