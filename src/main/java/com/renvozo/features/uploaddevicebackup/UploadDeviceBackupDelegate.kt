/*
 * Lets the host open the backup picker and handle back navigation.
 */
package com.renvozo.features.uploaddevicebackup

interface UploadDeviceBackupDelegate {

    fun onSelectBackup(current: SelectedBackupFile?, onSelected: (SelectedBackupFile) -> Unit)

    fun onBack()

}
