/*
 * Applies no settings: invoking it with a GetAllRemoteAccessConfigurations builder just returns
 * Unit and leaves the builder unchanged.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.builder.GetAllRemoteAccessConfigurations

internal object GetAllRemoteAccessConfigurationsConfigurer : (GetAllRemoteAccessConfigurations) -> Unit {
    override fun invoke(builder: GetAllRemoteAccessConfigurations) = Unit
}
