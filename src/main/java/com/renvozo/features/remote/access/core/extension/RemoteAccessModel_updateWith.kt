/*
 * Copies the name, IP, port, protocol, network-level authentication flag, company name and tags of
 * a domain RemoteAccess into the model through its setters. Because it uses apply, it returns the
 * same model, so the call can be chained.
 */
package com.renvozo.features.remote.access.core.extension

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

fun RemoteAccessModel.updateWith(access: RemoteAccess) = apply {
    setName(access.name)
    setIP(access.ip)
    setPort(access.port)
    setProtocol(access.protocol)
    setNetworkLevelAuthentication(access.networkLevelAuthentication)
    setCompanyName(access.companyName)
    setTags(access.tags)
}
