/*
 * Four exclusive states of a users list, held as one enum value at a time.
 */
package com.renvozo.rms.composition.presentation.view.user

enum class UsersListStateEnum {
    LOADING,
    DATA,
    ERROR,
    EMPTY
}
