/*
 * Defines whether the manual remote access form creates a new entry or edits an existing one, and
 * each mode carries a callback that receives an optional message when the action finishes.
 */
package com.renvozo.features.remote.access.create_or_update.manual

import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

sealed interface ManualRemoteAccessCreationMode {
    val onActionCompleted: (message: String?) -> Unit

    /**
     * The device defaults to null, so a Create mode can be built without naming a device.
     */
    data class Create(
        val device: RemoteAccessDevice? = null,
        override val onActionCompleted: (message: String?) -> Unit,
    ) : ManualRemoteAccessCreationMode

    data class Update(
        val remoteAccess: RemoteAccessModel,
        override val onActionCompleted: (message: String?) -> Unit,
    ) : ManualRemoteAccessCreationMode
}
