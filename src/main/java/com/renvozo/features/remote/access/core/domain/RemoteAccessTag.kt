/*
 * Plain value pairing a tag's numeric id with its name.
 */
package com.renvozo.features.remote.access.core.domain

data class RemoteAccessTag(val id: Int, val name: String)
