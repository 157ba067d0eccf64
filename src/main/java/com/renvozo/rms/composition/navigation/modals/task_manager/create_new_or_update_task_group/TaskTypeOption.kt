/*
 * Fixed set of task types that SelectTaskTypeModal offers.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group

enum class TaskTypeOption { COMMAND, UPLOAD_FILE, DOWNLOAD_FILE }
