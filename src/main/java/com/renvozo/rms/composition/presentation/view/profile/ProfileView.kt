package com.renvozo.rms.composition.presentation.view.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.profile.CompanySummaryState
import com.renvozo.features.profile.CreditsSummaryState
import com.renvozo.features.profile.UserProfile
import com.renvozo.rms.composition.compose.view.RefreshableView

/**
 * The profile list under pull to refresh.
 */
@Composable
internal fun ProfileView(
    profile: UserProfile,
    companySummaryState: CompanySummaryState,
    creditsSummaryState: CreditsSummaryState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onLogout: () -> Unit,
) {
    RefreshableView(onRefresh = onRefresh, isRefreshing = { isRefreshing }) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = ProfileListContent(profile, companySummaryState, creditsSummaryState, onLogout)
        )
    }
}

/** The user's e-mail at the top of the profile. */
@Composable
internal fun profileHeader(profile: UserProfile) {
    Text(text = profile.email, style = MaterialTheme.typography.titleLarge)
}

/** A label with its value; a progress indicator while loading, "-" when there is no value. */
@Composable
internal fun ItemRow(label: String, value: String?, isLoading: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else {
            Text(text = value ?: "-", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
