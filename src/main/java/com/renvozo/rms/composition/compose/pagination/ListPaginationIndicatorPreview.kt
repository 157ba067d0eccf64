package com.renvozo.rms.composition.compose.pagination

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.layout.TLTScaffold

@PreviewLightDark
@Composable
private fun ListPaginationIndicatorPreview() {
    TLTScaffold {
        LazyColumn(
            contentPadding = PaddingValues(16.dp)
        ) {
            for (i in 1..20) {
                item {
                    Text("Item #$i")
                }
            }

            // Added after the twenty items so it sits at the end of the list; only the loading
            // flag is set, which previews that state.
            listPaginationIndicator(
                endReached = false,
                loadingMore = true,
                error = false,
                onRetry = {}
            )
        }
    }
}
