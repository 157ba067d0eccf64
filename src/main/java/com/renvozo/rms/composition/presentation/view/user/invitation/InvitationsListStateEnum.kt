/*
 * Four exclusive states of an invitations list, mirroring the users list states one for one.
 */
package com.renvozo.rms.composition.presentation.view.user.invitation

enum class InvitationsListStateEnum {
    LOADING,
    DATA,
    ERROR,
    EMPTY
}
