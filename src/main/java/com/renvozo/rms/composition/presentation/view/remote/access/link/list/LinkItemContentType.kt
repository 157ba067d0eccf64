/*
 * Gives each row a null content type after reading items at that index, which throws if out of
 * range.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import com.renvozo.features.remote.access.links.RemoteAccessLinkModel

class LinkItemContentType(
    private val items: List<RemoteAccessLinkModel>
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? {
        items[value]
        return null
    }
}
