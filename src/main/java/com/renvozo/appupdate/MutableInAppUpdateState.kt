/*
 * Runs an in-app update through the update manager's result flow. checkForUpdate launches a
 * coroutine in the given scope that collects each result and either calls one of the caller's
 * callbacks or starts an update. The priority of an available update picks immediate or flexible
 * mode, and that mode is kept in updateType. A later Downloaded result then either installs at
 * once or asks the caller for confirmation. confirmUpdate is the second step of the flexible path,
 * to be called after onConfirmationNeeded.
 */
package com.renvozo.appupdate

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestCompleteUpdate
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MutableInAppUpdateState(
    private val scope: CoroutineScope,
    private val appUpdateManager: AppUpdateManager,
) : AppUpdateState {
    private val REQUEST_CODE = 3937
    /**
     * Set only when an update is started here and read when a download finishes; it stays NONE if
     * Downloaded arrives before any update was started, so that case does nothing.
     */
    private var updateType: UpdateType = UpdateType.NONE

    override fun checkForUpdate(
        activity: Activity,
        onUpdated: () -> Unit,
        onNotAvailable: () -> Unit,
        onConfirmationNeeded: () -> Unit,
        onError: () -> Unit,
    ) {
        scope.launch {
            appUpdateManager
                .requestUpdateFlow()
                .catch { e ->
                    Log.e("error", "", e)
                    // The catch operator ends the upstream flow, so after an error no further
                    // results reach the callbacks.
                    onError()
                }
                .collectLatest { result ->
                    when (result) {
                        AppUpdateResult.NotAvailable -> onNotAvailable()
                        is AppUpdateResult.Available -> {
                            // Priority 0 offers no update, 5 forces an immediate one, anything else is flexible
                            when (result.updateInfo.updatePriority()) {
                                0 -> onNotAvailable()

                                5 -> {
                                    updateType = UpdateType.IMMEDIATE
                                    result.startImmediateUpdate(
                                        activity = activity,
                                        requestCode = REQUEST_CODE,
                                    )
                                }

                                else -> {
                                    updateType = UpdateType.FLEXIBLE
                                    result.startFlexibleUpdate(
                                        activity = activity,
                                        requestCode = REQUEST_CODE,
                                    )
                                }
                            }
                        }

                        is AppUpdateResult.InProgress -> {
                            // Progress reports without an error are ignored; only a failing
                            // install state triggers onError.
                            if (result.installState.installErrorCode() != InstallErrorCode.NO_ERROR)
                                onError()
                        }

                        is AppUpdateResult.Downloaded -> {
                            when (updateType) {
                                UpdateType.IMMEDIATE -> result.completeUpdate()
                                // Flexible downloads wait here until the caller invokes
                                // confirmUpdate.
                                UpdateType.FLEXIBLE -> onConfirmationNeeded()
                                else -> {}
                            }
                        }
                    }
                }
        }
    }

    /**
     * Asks the update manager to install the downloaded update, from a new coroutine in the same
     * scope.
     */
    override fun confirmUpdate() {
        scope.launch {
            appUpdateManager.requestCompleteUpdate()
        }
    }
}
