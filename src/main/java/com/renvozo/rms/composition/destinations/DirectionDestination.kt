/*
 * Combines the typed Unit-argument destination with the library's argument-free direction spec.
 */
package com.renvozo.rms.composition.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
