/*
 * Produces the device backup upload flow wired to the scope's navigator and Crashlytics instance.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.upload_backup.UploadDeviceBackupFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both dependencies are looked up again on every call, and parameters go unused.
 */
internal val UploadDeviceBackupFlowFactory: Scope.(ParametersHolder) -> UploadDeviceBackupFlow = {
    UploadDeviceBackupFlow(
        navigator = get<Navigator>(),
        crashlytics = get<Crashlytics>(),
    )
}
