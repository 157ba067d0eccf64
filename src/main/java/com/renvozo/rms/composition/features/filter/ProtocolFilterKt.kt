/*
 * Builds the fixed protocol filter with seven options, and reads the selected option ids back as
 * Protocol values. Both functions use the same private key, so the store lookup targets the model
 * built here.
 */
package com.renvozo.rms.composition.features.filter

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.PredefinedFilterModel
import com.renvozo.rms.services.common.value.Protocol

/**
 * Top-level private, so it is visible only in this file and the users filter can declare its own
 * key.
 */
private val key = "protocol"

fun RMSFilters.protocol(): PredefinedFilterModel {
    val parentData = ParentData(key, "Protocol")
    return PredefinedFilterModel(
        key = parentData.key,
        title = parentData.title,
        list = listOf(
            FilterValue("ssh", parent = parentData, _name = "SSH"),
            FilterValue("telnet", parent = parentData, _name = "TELNET"),
            FilterValue("http", parent = parentData, _name = "HTTP"),
            FilterValue("https", parent = parentData, _name = "HTTPS"),
            FilterValue("rdp", parent = parentData, _name = "RDP"),
            FilterValue("vnc", parent = parentData, _name = "VNC"),
            FilterValue("sftp", parent = parentData, _name = "SFTP"),
        )
    )
}

/**
 * A missing store entry or a null from filterSelected yields null; the ids matched below must
 * equal those given to FilterValue above.
 */
fun FilterStore.getSelectedProtocols(): List<Protocol>? =
    get(key)?.filterSelected()?.map {
        // Any id outside the seven listed, e.g. "ftp", throws instead of being skipped.
        when (it) {
            "http" -> Protocol.HTTP
            "https" -> Protocol.HTTPS
            "ssh" -> Protocol.SSH
            "telnet" -> Protocol.TELNET
            "rdp" -> Protocol.RDP
            "vnc" -> Protocol.VNC
            "sftp" -> Protocol.SFTP
            else -> throw IllegalArgumentException("Unable to parse \"$it\". Check mapper method")
        }
    }
