/*
 * Builds a layered preview of a refreshable list out of composable lambdas. sampleList lays out
 * text rows in a full-width LazyColumn, preview places them inside RefreshableView, and
 * scaffoldedPreview places that inside TLTScaffold. Each field is a mutable var that is read when
 * its caller composes, so reassigning one changes every layer above it.
 */
package com.renvozo.rms.composition.compose.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.rms.compose.components.layout.TLTScaffold

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsRefreshableViewKt {
    // Sample list content for the refreshable view preview
    @JvmField
    internal var sampleList: @Composable () -> Unit =
        {
            LazyColumn(Modifier.fillMaxWidth()) {
                // The inclusive range gives 100 separate item calls, labelled Item 1 through Item
                // 100.
                for (i in 1..100) {
                    item {
                        Text("Item $i", Modifier.fillMaxWidth())
                    }
                }
            }
        }

    /**
     * The refresh callback does nothing and isRefreshing always returns true, so this preview
     * shows only the refreshing state.
     */
    @JvmField
    internal var preview: @Composable () -> Unit =
        {
            RefreshableView(
                onRefresh = {},
                isRefreshing = { true }
            ) {
                sampleList()
            }
        }

    /**
     * Nests preview, which nests sampleList, so all three lambdas compose together.
     */
    @JvmField
    internal var scaffoldedPreview: @Composable () -> Unit =
        {
            TLTScaffold {
                preview()
            }
        }
}
