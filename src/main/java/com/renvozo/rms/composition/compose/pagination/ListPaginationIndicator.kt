package com.renvozo.rms.composition.compose.pagination

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.buttons.TLTButtonType
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator

/**
 * The last row of a paged list: nothing once [endReached], a Retry row when loading the next page
 * failed ([error]), otherwise a progress indicator while [loadingMore].
 */
fun LazyListScope.listPaginationIndicator(
    endReached: Boolean,
    loadingMore: Boolean,
    error: Boolean,
    onRetry: () -> Unit,
) {
    if (endReached) return
    when {
        error -> item(key = "list_pagination_error") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = "Could not load more items",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                )
                TLTButton(text = "Retry", type = TLTButtonType.NEUTRAL, fillWidth = false, onClick = onRetry)
            }
        }
        loadingMore -> item(key = "list_pagination_loading") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TLTCircularProgressIndicator(size = 24.dp)
            }
        }
    }
}
