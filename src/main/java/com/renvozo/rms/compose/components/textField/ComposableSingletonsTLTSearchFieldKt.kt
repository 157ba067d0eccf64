/*
 * Keeps four composable lambdas for a search field: a "Search" text, a search icon, and two
 * matching clear icons. Each is an internal var, so module code can replace it.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier

object ComposableSingletonsTLTSearchFieldKt {
    internal var lambda_1: @Composable () -> Unit = {
        Text("Search", style = TextStyle())
    }

    /**
     * Only this icon takes a size modifier, from iconSize.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Icon(Icons.Default.Search, "Search", Modifier.size(iconSize))
    }

    internal var lambda_3: @Composable () -> Unit = {
        Icon(Icons.Filled.Clear, "Search")
    }

    internal var lambda_4: @Composable () -> Unit = {
        Icon(Icons.Filled.Clear, "Search")
    }
}
