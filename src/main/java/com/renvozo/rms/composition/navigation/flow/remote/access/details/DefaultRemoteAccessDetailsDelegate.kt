/*
 * Turns each action on the remote access details screen into navigation. Some actions push a modal
 * on the shared Navigator. Others look up a flow through Koin and start it. Every action other
 * than onBack and onActions first checks a FeatureFlags switch and returns silently when it is
 * off. onBack pops the screen and closes the injected scope only on its first call, tracked by
 * popped.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.remote.access.link.list.RemoteAccessLinksFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.log.list.SingleRemoteAccessLogsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.update.UpdateRemoteAccessFlow
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsDelegate
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsModal
import com.renvozo.rms.composition.navigation.modals.remote.access.log.details.RemoteAccessLogDetailsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultRemoteAccessDetailsDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : RemoteAccessDetailsViewModel.Delegate, KoinComponent {

    /**
     * Set on the first onBack. Without it, a repeated back would pop the navigator again and close
     * the scope a second time.
     */
    private var popped: Boolean = false

    override fun onBack() {
        if (popped) return
        // Set before pop(), so an onBack that re-enters during the pop or scope close returns
        // early.
        popped = true
        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessDetailsDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onActions(
        access: RemoteAccessModel,
        onConnect: () -> Unit,
        onEdit: () -> Unit,
        onRemove: () -> Unit
    ) {
        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessListDelegate: onViewAllTags (accessId: ${access.id})")
        // The modal gets an anonymous delegate that adapts its three actions to the caller's
        // lambdas.
        navigator.push(
            RemoteAccessActionsModal(
                access = access,
                actionsDelegate = object : RemoteAccessActionsDelegate {
                    override fun onConnect() {
                        // Each action closes the modal before invoking the matching lambda, so the
                        // lambda runs after the dismissal is requested.
                        navigator.close()
                        onConnect.invoke()
                    }

                    override fun onEdit() {
                        navigator.close()
                        onEdit.invoke()
                    }

                    override fun onRemove() {
                        navigator.close()
                        onRemove.invoke()
                    }
                },
            ),
        )
    }

    override fun onEdit(access: RemoteAccessModel, onUpdated: (String?) -> Unit) {
        // With the flag off, onUpdated is never invoked, so the caller gets no callback at all.
        if (!FeatureFlags.UPDATE_REMOTE_ACCESS) return

        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessDetailsDelegate: onEdit (accessId: ${access.id})")
        // Resolved through KoinComponent's own Koin lookup, not the constructor's scope, and
        // looked up again on every call.
        get<UpdateRemoteAccessFlow>()
            .start(access, onUpdated)
    }

    override fun onConnect(access: RemoteAccessModel) {
        // Returns without any log or navigation when link support is disabled.
        if (!FeatureFlags.REMOTE_ACCESS_LINKS) return

        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessDetailsDelegate: onConnect (accessId: ${access.id})")
        get<RemoteAccessLinksFlow>()
            .start(access)
    }

    override fun onViewAllLogs(access: RemoteAccessModel) {
        if(!FeatureFlags.DEVICE_REMOTE_ACCESS_LOGS) return

        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessDetailsDelegate: onViewAllLogs")
        get<SingleRemoteAccessLogsFlow>()
            .start(access)
    }

    override fun onLogDetails(log: RemoteAccessLog) {
        if (!FeatureFlags.REMOTE_ACCESS_LOG_DETAILS) return

        crashlytics.log("RemoteAccessDetailsFlow: remoteAccessDetailsDelegate: onLogDetails (id = ${log.id}")
        // Log details open as a modal pushed directly, not through a separate flow.
        navigator.push(
            RemoteAccessLogDetailsModal(
                log = log,
            ),
        )
    }
}
