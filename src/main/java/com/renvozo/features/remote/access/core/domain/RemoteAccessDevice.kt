/*
 * Plain value holding a device's id, name, model and serial number.
 */
package com.renvozo.features.remote.access.core.domain

data class RemoteAccessDevice(
    val id: Int,
    val name: String,
    val model: String,
    val serial: String
)
