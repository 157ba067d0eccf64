/*
 * Holds the list of create-new remote access tabs.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab

internal class Tabs(
    val tabs: List<CreateNewRemoteAccessTab>,
)
