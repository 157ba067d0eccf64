/*
 * Drives a profile screen by mirroring the current user into a profile StateFlow, loading a
 * company summary and a credits summary, and tracking refresh and logout flags. Creating the
 * object registers it as an observer of the user manager and starts a refresh, and onAppear and
 * onDisappear add and remove that registration. A refresh runs the user update and both summary
 * loads in parallel, keeps earlier data when a later load fails, and shows one error pop-up if any
 * load reports failure. Logout is a handshake: startLogout raises a flag, then onLogout or
 * showSessionEndError clears it.
 */
package com.renvozo.features.profile

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProfileViewModel(
    val config: OAuthConfig,
    private val currentUserManager: CurrentUserManager,
    private val getCompanyResourceSummary: GetCompanyResourceSummary,
    private val getCreditsSummary: GetCreditsSummary,
    private val delegate: ProfileDelegate,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
) : ViewModel(), Observer<CurrentUser> {
    /**
     * Each holds the coroutine of the latest call to its loader, so a new refresh cancels a
     * still-running load of the same kind.
     */
    private var userRequestJob: Job? = null
    private var companySummaryJob: Job? = null
    private var creditsSummaryJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Seeded from the manager so the profile shows at once; if this is null when a refresh builds
     * its tasks, that refresh skips the company summary, since it needs a company id.
     */
    private var currentUser: CurrentUser? = currentUserManager.get()
    private val _profile = MutableStateFlow(currentUser?.let(::toProfile) ?: UserProfile.empty())
    val profile = _profile.asStateFlow()

    private val _companySummaryState = MutableStateFlow<CompanySummaryState>(CompanySummaryState.Loading)
    val companySummaryState = _companySummaryState.asStateFlow()

    private val _creditsSummaryState = MutableStateFlow<CreditsSummaryState>(CreditsSummaryState.Loading)
    val creditsSummaryState = _creditsSummaryState.asStateFlow()

    private val _startLogout = MutableStateFlow(false)
    val startLogout: StateFlow<Boolean> = _startLogout.asStateFlow()

    private val _isLoggingOut = MutableStateFlow(false)
    val isLoggingOut: StateFlow<Boolean> = _isLoggingOut.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * Runs after the properties above are set, so the flows exist before onRefresh writes to them.
     */
    init {
        currentUserManager.add(this)
        onRefresh()
    }

    override fun onAppear() {
        super.onAppear()
        currentUserManager.add(this)
    }

    /**
     * Suspends until the launched refresh finishes, for callers that must await the refresh.
     */
    suspend fun onRefreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    fun onRefresh() {
        refreshJob = scope.launch {
            _isRefreshing.value = true

            // Each task returns true on success; if the user update and company load succeed but
            // credits fail, awaitAll yields [true, true, false] and hasError is true.
            val jobs = buildList {
                add(async { requestUserUpdate() })
                currentUser?.let { add(async { getCompanySummary(it.company.id) }) }
                add(async { getCredits() })
            }

            val hasError = jobs.awaitAll().any { !it }

            if (hasError) {
                // The pop-up goes in its own coroutine, so the refresh clears isRefreshing without
                // waiting for it.
                scope.launch {
                    popUpController.show(
                        PopUp {
                            type = PopUp.Type.ERROR
                            message = "Unable to get some of the data, please try again."
                            onDismiss = {
                                popUpController.dismiss()
                            }
                        }
                    )
                }
            }

            _isRefreshing.value = false
        }
    }

    /**
     * Records the calling async coroutine so the next refresh can cancel it; the result is
     * whatever requestUpdate reports.
     */
    private suspend fun requestUserUpdate(): Boolean {
        userRequestJob?.cancel()
        userRequestJob = coroutineContext.job
        return currentUserManager.requestUpdate()
    }

    private suspend fun getCompanySummary(id: Int): Boolean {
        companySummaryJob?.cancel()
        companySummaryJob = coroutineContext.job

        // Loading appears only when there is no earlier data, so a refresh keeps showing old data;
        // an error likewise only replaces a non-data state, though the method still returns false.
        if (_companySummaryState.value !is CompanySummaryState.Data) {
            _companySummaryState.value = CompanySummaryState.Loading
        }

        when (val response = getCompanyResourceSummary(companyId = id)) {
            is GetCompanyResourceSummary.Response.Success -> {
                _companySummaryState.value = CompanySummaryState.Data(response.summary)
                return true
            }

            is GetCompanyResourceSummary.Response.Error -> {
                if (_companySummaryState.value !is CompanySummaryState.Data) {
                    _companySummaryState.value = CompanySummaryState.Error
                }
                return false
            }
        }
    }

    /**
     * Follows the same cancel, keep-data and return rules as getCompanySummary.
     */
    private suspend fun getCredits(): Boolean {
        creditsSummaryJob?.cancel()
        creditsSummaryJob = coroutineContext.job

        if (_creditsSummaryState.value !is CreditsSummaryState.Data) {
            _creditsSummaryState.value = CreditsSummaryState.Loading
        }

        when (val response = getCreditsSummary()) {
            is GetCreditsSummary.Response.Success -> {
                _creditsSummaryState.value = CreditsSummaryState.Data(response.summary)
                return true
            }

            is GetCreditsSummary.Response.Error -> {
                if (_creditsSummaryState.value !is CreditsSummaryState.Data) {
                    _creditsSummaryState.value = CreditsSummaryState.Error
                }
                return false
            }
        }
    }

    /**
     * Only drives isLoggingOut.
     */
    fun setLoading(value: Boolean) {
        _isLoggingOut.value = value
    }

    fun onBack() = delegate.onBack()

    fun onLogout() {
        setLoading(false)
        _startLogout.value = false
        delegate.onLogout()
    }

    fun startLogout() {
        _startLogout.value = true
    }

    /**
     * Resetting startLogout to false first matters because StateFlow does not re-emit an equal
     * value, so Retry setting it to true is seen as a new change.
     */
    fun showSessionEndError() {
        _startLogout.value = false
        setLoading(false)

        alert.show(
            Alert {
                title = "Unable to logout"
                message = "Something went wrong, check your internet connection!"
                buttons = listOf(
                    Alert.Button.Cancel("Close"),
                    Alert.Button {
                        title = "Retry"
                        onClick = { startLogout() }
                    },
                )
            },
        )
    }

    /**
     * Called by the manager on each user change; storing the user lets the next refresh use the
     * new company id.
     */
    override fun update(value: CurrentUser) {
        currentUser = value
        _profile.update { value.run(::toProfile) }
    }

    override fun onDisappear() {
        super.onDisappear()
        currentUserManager.remove(this)
    }

    /**
     * The company id gets a leading "#", so id 42 shows as "#42".
     */
    private fun toProfile(
        currentUser: CurrentUser,
    ): UserProfile {
        return UserProfile(
            currentUser.email,
            UserProfile.Avatar(currentUser.avatarUrl),
            "#${currentUser.company.id}",
            currentUser.company.name,
            currentUser.role.name
        )
    }
}
