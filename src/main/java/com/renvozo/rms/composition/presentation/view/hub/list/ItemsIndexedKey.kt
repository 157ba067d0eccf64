/*
 * Adapts a key function of index and hub into one that takes only the index.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.Hub

class ItemsIndexedKey(
    private val key: (Int, Hub) -> Any,
    private val items: List<Hub>,
) : (Int) -> Any by { index -> key(index, items[index]) }
