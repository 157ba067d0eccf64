/*
 * Two view modes, AUTO_SCAN and MANUAL, with no data or behavior attached.
 */
package com.renvozo.features.addvpndevice

enum class ViewMode { AUTO_SCAN, MANUAL }
