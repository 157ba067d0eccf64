/*
 * Holds one callback that receives a RemoteAccess, in its own type.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.details

import com.renvozo.features.remote.access.core.domain.RemoteAccess

internal class OnFetched(val callback: (RemoteAccess) -> Unit)
