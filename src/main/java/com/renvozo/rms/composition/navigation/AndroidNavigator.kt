/*
 * Navigation requests are exposed as nullable StateFlows. Because a StateFlow replays its current
 * value to new collectors, an action stays visible until its reset method is called.
 */
package com.renvozo.rms.composition.navigation

import com.renvozo.feature.Modal
import kotlinx.coroutines.flow.StateFlow

interface AndroidNavigator {
    val navActions: StateFlow<NavigationAction?>
    val navigateBackAction: StateFlow<Unit?>
    val urlNavActions: StateFlow<String?>
    val modalAction: StateFlow<Unit?>
    /**
     * Unlike the other flows, this one has no matching reset method declared.
     */
    val closeModal: StateFlow<Unit?>

    fun navigate(action: NavigationAction)
    fun navigateBack()
    fun navigateToUrl(url: String)
    fun showModal(screen: Modal)
    fun closeModal()

    fun resetNavigationAction()
    fun resetBackAction()
    fun resetNavigateToUrlAction()
    fun resetModalAction()
}
