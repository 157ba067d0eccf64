package com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file

data class SelectedFile(
    val id: Int,
    val name: String,
    val description: String? = null,
)
