/*
 * Adapts the view model to a no-argument callback that forwards each call to
 * onExplainDescriptionField.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import com.renvozo.features.newvpnhub.NewVPNHubViewModel

internal class ExplainDescriptionFieldAction(
    private val model: NewVPNHubViewModel,
) : () -> Unit {

    override fun invoke() {
        model.onExplainDescriptionField()
    }
}
