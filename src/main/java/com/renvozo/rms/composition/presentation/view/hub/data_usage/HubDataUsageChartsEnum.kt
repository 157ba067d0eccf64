/*
 * Names the four display states of the hub data usage charts.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

enum class HubDataUsageChartsEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING
}
