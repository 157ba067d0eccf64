/*
 * Adds the periodic backup lookup and change use cases to a Koin module as shared single
 * instances, keyed by interface, so callers must request the interface type.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.periodicdevicebackups.usecase.ChangePeriodicBackup
import com.renvozo.features.periodicdevicebackups.usecase.GetPeriodicBackupAction
import com.renvozo.rms.composition.features.scheduled_actions.usecase.DefaultChangePeriodicBackup
import com.renvozo.rms.composition.features.scheduled_actions.usecase.DefaultGetPeriodicBackupAction
import org.koin.core.module.Module

fun Module.periodicBackupUseCases() {
    single<GetPeriodicBackupAction> { DefaultGetPeriodicBackupAction(get()) }
    single<ChangePeriodicBackup> { DefaultChangePeriodicBackup(get()) }
}
