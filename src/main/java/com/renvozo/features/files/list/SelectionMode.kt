package com.renvozo.features.files.list

/**
 * How a file's row takes part in selection: None outside it, Selection while files can be picked,
 * Loading while a removal runs.
 */
enum class SelectionMode {
    None,
    Selection,
    Loading
}
