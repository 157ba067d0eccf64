/*
 * Adapts an (index, link) key function to the index-only key lambda of a lazy list by looking the
 * link up in items.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import com.renvozo.features.remote.access.links.RemoteAccessLinkModel

class LinkItemKey(
    private val key: (Int, RemoteAccessLinkModel) -> Any,
    private val items: List<RemoteAccessLinkModel>
) : (Int) -> Any {
    override fun invoke(value: Int): Any = key.invoke(value, items[value])
}
