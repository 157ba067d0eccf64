/*
 * Maps a device to its selected form and builds a default access name from it.
 */
package com.renvozo.features.remote.access.create_or_update

import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol

/**
 * The model and serial are joined with a slash, e.g. "X1" and "42" give "X1/42".
 */
fun RemoteAccessDevice.toSelected(): SelectedRemoteAccessDevice {
    return SelectedRemoteAccessDevice(
        id = id,
        name = name,
        description = model + "/" + serial
    )
}

fun SelectedRemoteAccessDevice.getDefaultAccessName(protocol: RemoteAccessProtocol, port: Int): String {
    return "$description - ${protocol.title} ($port)"
}
