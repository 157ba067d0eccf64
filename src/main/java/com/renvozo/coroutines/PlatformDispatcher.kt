/*
 * Exposes the Default dispatcher as one shared dispatcher for coroutine work.
 */
package com.renvozo.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val PlatformDispatcher: CoroutineDispatcher = Dispatchers.Default
