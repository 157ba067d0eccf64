/*
 * Lists the four states a companies list can be in.
 */
package com.renvozo.rms.composition.presentation.view.company.list

enum class CompaniesListStateEnum {
    LOADING,
    DATA,
    ERROR,
    EMPTY
}
