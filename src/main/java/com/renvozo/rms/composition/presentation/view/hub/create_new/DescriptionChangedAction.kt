/*
 * Adapts the view model to a (String) -> Unit callback that forwards each description edit to
 * onDescriptionChanged.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import com.renvozo.features.newvpnhub.NewVPNHubViewModel

internal class DescriptionChangedAction(
    private val model: NewVPNHubViewModel,
) : (String) -> Unit {

    override fun invoke(text: String) {
        model.onDescriptionChanged(text)
    }
}
