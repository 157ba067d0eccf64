/*
 * Gives Compose code a remembered AppUpdateState, built from a composition-scoped coroutine scope
 * and a Play Core AppUpdateManager.
 */
package com.renvozo.appupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * The default is null, so with no provider a manager is created from the current context.
 */
val LocalAppUpdateManager: ProvidableCompositionLocal<AppUpdateManager?> = staticCompositionLocalOf { null }

@Composable
fun rememberAppUpdateState(): AppUpdateState {
    return rememberMutableInAppUpdateState()
}

@Composable
fun rememberMutableInAppUpdateState(): AppUpdateState {
    val context = LocalContext.current
    val manager = LocalAppUpdateManager.current ?: AppUpdateManagerFactory.create(context)

    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the state keeps the first composition's scope and manager even if
    // the local changes later.
    return remember { MutableInAppUpdateState(coroutineScope, manager) }
}
