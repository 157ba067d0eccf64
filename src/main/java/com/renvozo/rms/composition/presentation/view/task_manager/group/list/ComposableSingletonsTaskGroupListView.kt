/*
 * Supplies fixed composable lambdas for the task group list: an overflow icon with a spoken label,
 * and a preview that shows the list in its content state with thirty generated groups and no-op
 * callbacks. The scaffolded variant calls preview, so preview must stay a parameterless
 * composable.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.features.task_manager.core.TaskGroupListState
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.layout.TLTScaffold

internal object ComposableSingletonsTaskGroupListView {
	@JvmField
	val taskActionsIcon =
		@Composable {
			// Unlike the tile's start icon, this icon has a content description, so screen readers
			// announce it.
			Icon(
				painterResource(R.drawable.ellipsis_vertical),
				"Task actions",
			)
		}

	@JvmField
	val preview =
		@Composable {
			// Each index from 1 to 30 gives matching ids and names, such as group id 7 named Group
			// 7 with Company 7.
			val testGroups =
				(1..30).map { index ->
					TaskGroup(
						id = index,
						company = TaskGroup.Company(id = index, name = "Company $index"),
						name = "Group $index",
						createdAt = "2099-12-31 23:59:59",
						updatedAt = "2099-12-31 23:59:59",
					)
				}
			// Total equals the list size, isFirstPage is true and endReached is true, so the
			// preview describes a single complete page.
			TaskGroupListView(
				state =
					TaskGroupListState.Content(
						data = testGroups,
						total = testGroups.size,
						isFirstPage = true,
					),
				scrollToTop = false,
				onScrollToTopDone = {},
				refreshing = false,
				onRefresh = {},
				endReached = true,
				loadingMore = false,
				loadingMoreError = false,
				onLoadNextPage = {},
				onRetryLoadMore = {},
				onRetryTaskGroupsLoading = {},
				onCreateNewTaskGroup = {},
				onGroupAction =
					TaskGroupAction.Disclosure {
					},
			)
		}

	/**
	 * Runs preview inside TLTScaffold.
	 */
	@JvmField
	val scaffoldedPreview =
		@Composable {
			TLTScaffold {
				preview()
			}
		}
}
