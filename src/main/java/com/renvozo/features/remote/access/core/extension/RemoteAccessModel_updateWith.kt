package com.renvozo.features.remote.access.core.extension

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

/**
 * Overwrites these seven fields in place; apply returns this same model, so calls can be chained.
 */
fun RemoteAccessModel.updateWith(access: RemoteAccess) = apply {
    this.name = access.name
    this.IP = access.ip
    this.port = access.port
    this.protocol = access.protocol
    this.networkLevelAuthentication = access.networkLevelAuthentication
    this.companyName = access.companyName
    this.tags = access.tags
}
