/*
 * Models the states of a paged user list: loaded data, loading, error or empty.
 */
package com.renvozo.features.addhubclient.rmsuser

sealed class RMSUsersListState {
    data class Data(
        val data: List<RMSUser>,
        val total: Int,
        val isFirstPage: Boolean
    ) : RMSUsersListState()

    data object Loading : RMSUsersListState()
    data class Error(val title: String) : RMSUsersListState()
    /**
     * Only the title is required; the message defaults to null.
     */
    data class Empty(val title: String, val message: String? = null) : RMSUsersListState()
}
