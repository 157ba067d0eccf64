/*
 * Defines the navigation destination for the device-backup upload screen, with a fixed route and a
 * slide-from-side transition, and renders UploadDeviceBackup as its content.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.UploadDeviceBackup
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object UploadDeviceBackupDestination : DirectionDestination {
    override val baseRoute: String = "upload_device_backup"
    override val route: String = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UploadDeviceBackup()
    }

    /**
     * Returns the singleton itself, so callers can write UploadDeviceBackupDestination() to get a
     * Direction for navigation.
     */
    operator fun invoke(): Direction = this
}
