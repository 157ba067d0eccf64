package com.renvozo.features.users.list

import kotlinx.coroutines.delay

suspend fun UsersListViewModel.searchUsers(query: String) {
        // Debounce typing; an empty query reloads at once
        if (query.isNotEmpty()) {
            delay(500L)
        }

        requestQuery = query
        // Reloads from the first page even for an unchanged query.
        paginator.loadInitially()
    }
