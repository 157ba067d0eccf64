/*
 * Types a navigation destination spec by its argument type T.
 */
package com.renvozo.rms.composition.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
