/*
 * Defines a Compose Destinations navigation graph annotation; destinations tagged with start =
 * true become the graph's start destination.
 */
package com.renvozo.rms.composition.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@NavGraph
@Retention(AnnotationRetention.RUNTIME)
internal annotation class MainNavGraph(
    val start: Boolean = false
)
