/*
 * Gives composables a Koin-resolved view model that also receives lifecycle events.
 * getLifecycleViewModel keeps the view model in the current ViewModelStoreOwner and then passes it
 * to registerLifecycleObserver. That function adds it to the current lifecycle and removes it when
 * the composable leaves.
 */
package com.renvozo.rms.compose.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder

// Resolves a Koin view model and attaches it to the current lifecycle; the view model must be a LifecycleEventObserver.
@OptIn(KoinInternalApi::class)
@Composable
inline fun <reified T : ViewModel> getLifecycleViewModel(
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val defaultExtras = defaultExtras(viewModelStoreOwner)
    val rootScope = GlobalContext.get().scopeRegistry.rootScope

    // When the owner is a navigation back-stack entry, its arguments become the creation extras;
    // otherwise the default extras are used.
    val viewModel = resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        null,
        (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
            ?: defaultExtras,
        null,
        rootScope,
        parameters
    )
    // Fails with RuntimeException rather than returning a view model that would never get
    // lifecycle events.
    val viewModelObserver = viewModel as? LifecycleEventObserver
        ?: throw RuntimeException("ViewModel is not LifecycleEventObserver")
    registerLifecycleObserver(viewModelObserver)
    return viewModel
}

@Composable
fun registerLifecycleObserver(observer: LifecycleEventObserver) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The constant key runs this effect only when the composable enters, so recomposition does not
    // add the observer again.
    DisposableEffect(true) {
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing on dispose stops the lifecycle from holding the observer after the
            // composable leaves.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
