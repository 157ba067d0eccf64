package com.renvozo.rms.composition.navigation

import androidx.navigation.NavOptions

/**
 * Navigation options of a [NavigationAction]. popUpAllInclusive empties the back stack before
 * navigating; popPrevious pops that many entries first.
 */
data class AppNavOptions(
    val launchSingleTop: Boolean,
    val popUpAllInclusive: Boolean,
    val popPrevious: Int,
) {
    fun toNavOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(launchSingleTop).build()

    class Builder {
        private var launchSingleTop = false
        private var popUpAllInclusive = false
        private var popPrevious = 0

        fun setLaunchSingleTop(value: Boolean) = apply { launchSingleTop = value }
        fun setPopUpAllInclusive(value: Boolean) = apply { popUpAllInclusive = value }
        fun setPopPrevious(count: Int) = apply { popPrevious = count }

        fun build() = AppNavOptions(launchSingleTop, popUpAllInclusive, popPrevious)
    }
}
