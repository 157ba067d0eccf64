/*
 * Keys each link by its id, ignoring index, so a key stays with its link when positions change.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import com.renvozo.features.remote.access.links.RemoteAccessLinkModel

object RemoteAccessLinkKey : (Int, RemoteAccessLinkModel) -> Any {
    override fun invoke(index: Int, link: RemoteAccessLinkModel): Any = link.id
}
