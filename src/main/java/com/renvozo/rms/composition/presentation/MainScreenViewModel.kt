/*
 * Exposes the main screen's selected tab and the signed-in user's profile as state flows. The
 * profile starts from the current user manager's cached user, or from an empty profile, and is
 * replaced each time the manager calls update on this observer. The view model registers with the
 * manager at construction and on every appear, and unregisters on disappear. It also launches one
 * refresh request at start.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.utils.generateUUID
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainScreenViewModel(
    val sections: List<TabsSection>,
    private val currentUserManager: CurrentUserManager,
    private val onFinished: () -> Unit,
    private val delegate: Delegate
) : ViewModel(), Observer<CurrentUser> {

    data class UserProfile(
        val email: String,
        val avatar: Avatar,
    ) {

        /**
         * Each Avatar gets a new uuid, so profiles built from the same url still differ, and the
         * state flow emits them again.
         */
        data class Avatar(val url: String, val uuid: String = generateUUID()) {

            companion object {
                fun empty(): Avatar =
                    Avatar("", generateUUID())

            }
        }

        companion object {
            fun empty(): UserProfile =
                UserProfile("", Avatar.empty())

        }

    }

    private val _userProfile = MutableStateFlow(
        currentUserManager.get()?.let { toProfile(it) }
            ?: UserProfile.empty()
    )
    val userProfile = _userProfile.asStateFlow()

    /**
     * Starts on the first tab across all sections, and throws if the sections hold no tabs.
     */
    private val _selectedTab = MutableStateFlow(sections.getTabs().first())
    val selectedTab = _selectedTab.asStateFlow()

    init {
        currentUserManager.add(this)
        scope.launch {
            currentUserManager.requestUpdate()
        }
    }

    override fun onAppear() {
        super.onAppear()

        currentUserManager.add(this)
    }

    fun select(tab: Tab) {
        // Tab equality includes the screen lambda, so only tab instances taken from these sections
        // pass. The drawer still closes when the tab is already selected.
        if (!sections.getTabs().contains(tab)) {
            return
        }
        delegate.onCloseDrawer()

        if (_selectedTab.value.type == tab.type) {
            return
        }

        _selectedTab.value = tab
    }

    fun onFinish() {
        onFinished()
    }

    fun onProfile() {
        delegate.onProfile()
    }

    override fun update(value: CurrentUser) {
        _userProfile.value = toProfile(value)
    }

    override fun onDisappear() {
        super.onDisappear()

        currentUserManager.remove(this)
    }

    private fun toProfile(user: CurrentUser): UserProfile =
        UserProfile(
            email = user.email,
            avatar = UserProfile.Avatar(
                url = user.avatarUrl
            )
        )


    interface Delegate {

        fun onCloseDrawer()

        fun onProfile()

    }

}
