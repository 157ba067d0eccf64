/*
 * Holds composable lambdas that show AppliedFilters with sample data. The data is four filter
 * values spread over two parents, status and signal, so each parent has two entries. Two empty
 * lambdas are passed as the callbacks, so interacting with the preview does nothing. The
 * scaffolded variant reuses the same content inside TLTScaffold.
 */
package com.renvozo.rms.composition.compose.filters

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.rms.compose.components.layout.TLTScaffold

public object ComposableSingletonsAppliedFiltersKt {
  // Preview content: a sample set of applied filters.
  internal val preview: @Composable () -> Unit = {
    AppliedFilters(
      Modifier.padding(vertical = 16.dp),
      listOf(
        FilterValue(
          id = "1",
          _name = "Online",
          parent = ParentData(key = "status", title = "Status"),
        ),
        FilterValue(
          id = "1321",
          _name = "Excellent",
          parent = ParentData(key = "signal", title = "Signal"),
        ),
        FilterValue(
          id = "2",
          _name = "Offline",
          parent = ParentData(key = "status", title = "Status"),
        ),
        FilterValue(
          id = "123",
          _name = "Bad",
          parent = ParentData(key = "signal", title = "Signal"),
        ),
      ),
      {},
      {},
    )
  }

  /**
   * Passes the preview lambda itself as the scaffold's content, so both previews render the
   * identical filter list and differ only in the surrounding scaffold.
   */
  internal val scaffoldedPreview: @Composable () -> Unit = {
    TLTScaffold(content = preview)
  }
}
