/*
 * Wraps a list of AddHubClientTab values in its own internal type.
 */
package com.renvozo.rms.composition.navigation.flow.hub.client.add

import com.renvozo.features.addhubclient.AddHubClientTab

internal class AddHubClientTabs(val tabs: List<AddHubClientTab>)
