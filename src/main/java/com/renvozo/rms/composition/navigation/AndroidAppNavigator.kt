package com.renvozo.rms.composition.navigation

import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.controllers.modal.ModalState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [AndroidNavigator] whose actions AppNavigation collects; the modal to show is kept in
 * [ModalState].
 */
class AndroidAppNavigator(private val modalState: ModalState) : AndroidNavigator {
    private val _navActions = MutableStateFlow<NavigationAction?>(null)
    override val navActions: StateFlow<NavigationAction?> = _navActions.asStateFlow()
    private val _navigateBackAction = MutableStateFlow<Unit?>(null)
    override val navigateBackAction: StateFlow<Unit?> = _navigateBackAction.asStateFlow()
    private val _urlNavActions = MutableStateFlow<String?>(null)
    override val urlNavActions: StateFlow<String?> = _urlNavActions.asStateFlow()
    private val _modalAction = MutableStateFlow<Unit?>(null)
    override val modalAction: StateFlow<Unit?> = _modalAction.asStateFlow()
    private val _closeModal = MutableStateFlow<Unit?>(null)
    override val closeModal: StateFlow<Unit?> = _closeModal.asStateFlow()

    override fun navigate(action: NavigationAction) {
        _navActions.value = action
    }

    override fun navigateBack() {
        _navigateBackAction.value = Unit
    }

    override fun navigateToUrl(url: String) {
        _urlNavActions.value = url
    }

    override fun showModal(screen: Modal) {
        modalState.set(screen)
        _modalAction.value = Unit
    }

    override fun closeModal() {
        _closeModal.value = Unit
    }

    override fun resetNavigationAction() {
        _navActions.value = null
    }

    override fun resetBackAction() {
        _navigateBackAction.value = null
    }

    override fun resetNavigateToUrlAction() {
        _urlNavActions.value = null
    }

    override fun resetModalAction() {
        _modalAction.value = null
        _closeModal.value = null
    }
}
