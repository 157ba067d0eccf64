/*
 * Describes a Compose Destinations navigation graph made of a route, a start route, its
 * destinations and any nested graphs.
 */
package com.renvozo.rms.composition

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import com.renvozo.rms.composition.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = listOf(),
) : NavGraphSpec {

    /**
     * Built once at construction, and again on copy. A later destination that repeats a route
     * replaces the earlier one. Destinations inside nested graphs are not added here.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> =
        mutableMapOf<String, TypedDestination<*>>().also { destinationSpecMap ->
            destinations.forEach { destinationSpecMap[it.route] = it }
        }
}
