/*
 * Applies no settings: invoking it with a GetAllConnectionSessions builder returns Unit and leaves
 * the builder untouched.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.builder.GetAllConnectionSessions

internal object GetAllConnectionSessionsConfigurer : (GetAllConnectionSessions) -> Unit {
    override fun invoke(builder: GetAllConnectionSessions) = Unit
}
