package com.renvozo.features.setdatapack

/**
 * Callbacks from the set-data-pack flow to its host.
 */
interface SetDataPackDelegate {
    fun onBack()

    /**
     * The host decides how the url is opened; the flow only passes it on.
     */
    fun onOpenLink(url: String)

    /**
     * Lets the user pick a data pack for [companyId], starting from [current]; the chosen pack is
     * passed to [onSelected].
     */
    fun onSelectPack(companyId: Int, current: SelectedDataPack?, onSelected: (SelectedDataPack) -> Unit)
}
