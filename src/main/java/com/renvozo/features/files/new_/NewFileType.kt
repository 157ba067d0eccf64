package com.renvozo.features.files.new_

/**
 * Ordinals follow declaration order: FIRMWARE 0, BACKUP 1, TASK_MANAGER_FILE 2. Inserting or
 * reordering entries shifts them.
 */
enum class NewFileType {
//    values() starts with ordinal value 0
    FIRMWARE,
    BACKUP,
    TASK_MANAGER_FILE,
}
