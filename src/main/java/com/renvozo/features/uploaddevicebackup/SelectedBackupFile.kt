/*
 * Holds one backup file the user picked: its numeric id and display name.
 */
package com.renvozo.features.uploaddevicebackup

data class SelectedBackupFile(
    val id: Int,
    val name: String,
    val description: String? = null
)
