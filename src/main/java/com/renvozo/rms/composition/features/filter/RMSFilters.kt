/*
 * Empty object used as the receiver for filter factory extensions; as a KoinComponent it lets them
 * resolve dependencies.
 */
package com.renvozo.rms.composition.features.filter

import org.koin.core.component.KoinComponent

object RMSFilters : KoinComponent
