/*
 * Connects the backup-upload screen to app navigation. A back press pops the navigator once and
 * closes the Koin scope. Choosing a backup opens a single-choice SelectionFlow, prefilled with the
 * current file. The selection flow's scope is linked to this delegate's scope before it starts.
 * Its apply callback turns the first selected filter value back into a SelectedBackupFile for the
 * caller.
 */
package com.renvozo.rms.composition.navigation.flow.device.upload_backup

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.uploaddevicebackup.SelectedBackupFile
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupDelegate
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.file.backupFiles
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

internal class DefaultUploadDeviceBackupDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : UploadDeviceBackupDelegate, KoinComponent {
    /**
     * Guards onBack so that repeated calls never pop twice or close the scope a second time.
     */
    private var popped: Boolean = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("UploadDeviceBackupFlow: uploadDeviceBackupDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onSelectBackup(
        current: SelectedBackupFile?,
        onSelected: (SelectedBackupFile) -> Unit,
    ) {
        crashlytics.log("UploadDeviceBackupFlow: uploadDeviceBackupDelegate: onSelectBackup")

        val selectionFlow = get<SelectionFlow>()
        // Linking lets the selection flow's scope resolve definitions from this flow's scope.
        selectionFlow.scope.linkTo(scope)

        val selectionModel = RMSFilters.backupFiles(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = listOfNotNull(current).map { selectedBackup ->
                InitialFilterValue(
                    id = selectedBackup.id.toString(),
                    name = selectedBackup.name,
                    description = selectedBackup.description,
                    selected = true,
                )
            },
        )
        selectionFlow.start(selectionModel) {
            // Runs on apply; if nothing is selected, onSelected is not called.
            selectionModel.selected.value
                .firstOrNull()
                ?.also { backup ->
                    crashlytics.log("UploadDeviceBackupFlow: uploadDeviceBackupDelegate: onSelectBackup: onApplied (backupId = ${backup.id})")
                    onSelected(
                        SelectedBackupFile(
                            id = backup.id.toInt(),
                            name = backup.name,
                            description = backup.description,
                        ),
                    )
                }
        }
    }
}
