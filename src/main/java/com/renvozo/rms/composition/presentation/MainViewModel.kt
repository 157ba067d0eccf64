/*
 * Flattens sections into one list of tabs, keeping section and tab order.
 */
package com.renvozo.rms.composition.presentation

internal fun List<TabsSection>.getTabs(): List<Tab> {
    return this.fold(initial = mutableListOf<Tab>()) { acc, section -> acc += section.tabs; acc }
}
