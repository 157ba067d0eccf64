package com.renvozo.rms.composition.presentation.view.device.add

private class IndexedItemPlaceholder(
    private val items: List<Any>,
) : (Int) -> Any? {
    // Reads the item at the index, but the content type is always null.
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
