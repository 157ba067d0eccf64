/*
 * Shows configurable tasks in a lazy column whose rows can be dragged to reorder, with an optional
 * add-task button as the last row. A local state copy of the items is reordered live during a
 * drag, and the caller learns of the move through onReordered. An effect resyncs that copy
 * whenever the inputs change and carries out one-shot scroll requests, to a task or to the end,
 * then calls the matching callback so the caller can clear the request.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.buttons.TLTButtonType
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask

import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@Composable
fun ReorderableTaskList(
    modifier: Modifier = Modifier,
    items: List<ConfigurableTask>,
    scrollToEnd: Boolean,
    onScrolledToEnd: () -> Unit,
    scrollToTask: ConfigurableTask?,
    onScrolledToTask: () -> Unit,
    onReordered: (Int, Int) -> Unit,
    onClick: (ConfigurableTask) -> Unit,
    onAddTask: (() -> Unit)?,
    addTaskEnabled: Boolean
) {
    // remember has no key, so this holds only the first items; the effect below overwrites it when
    // items changes.
    val data = remember { mutableStateOf(items) }

    // Builds a new list instead of changing the current one, so the state sees a new value and
    // recomposes.
    val onMove = { from: ItemPosition, to: ItemPosition ->
        data.value = data.value.toMutableList().apply {
            add(from.index, removeAt(to.index))
        }
    }

    val reorderableKey = "add_task"
    // Refusing drops onto the add-task row keeps that row after all the tasks.
    val canDragOver = { draggedOver: ItemPosition, _: ItemPosition -> draggedOver.key != reorderableKey }
    // Moves during a drag only touch the local copy; onReordered receives the two indices the
    // library passes when the drag ends.
    val reorderableState = rememberReorderableLazyListState(onMove = onMove, canDragOver = canDragOver, onDragEnd = onReordered)


    // Example of the end scroll: with three tasks, it targets index 3 (the button) when onAddTask
    // is set, or index 2 (the last task) when it is not.
    LaunchedEffect(items, scrollToTask, scrollToEnd) {
        data.value = items
        if (scrollToTask != null) {
            val index = data.value.indexOfFirst { it.uuid == scrollToTask.uuid }
            // When the task is not in the list, onScrolledToTask is not called, so the request
            // stays pending until an input changes.
            if (index != -1) {
                reorderableState.listState.scrollToItem(index)
                onScrolledToTask()
            }
        } else if (scrollToEnd) {
            // When present, the add-task button is the last item of the list
            reorderableState.listState.scrollToItem(data.value.size.minus(if (onAddTask != null) 0 else 1))
            onScrolledToEnd()
        }
    }

    LazyColumn(
        state = reorderableState.listState,
        modifier = modifier
            .fillMaxSize()
            .reorderable(reorderableState),
        contentPadding = PaddingValues(bottom = 8.dp)
    ) {
        // One extra row is counted only when onAddTask is set; keys are task uuids plus the fixed
        // key for that row, which must not equal any uuid.
        items(
            data.value.size + if (onAddTask != null) 1 else 0,
            key = { if (it < data.value.size) data.value[it].uuid else reorderableKey }
        ) { index ->
            if (index < data.value.size) {
                val task = data.value[index]
                // This key matches the row's key in the list, which the reorder state uses to
                // track the dragged row.
                ReorderableItem(reorderableState, key = task.uuid, defaultDraggingModifier = Modifier) { isDragging ->
                    ReorderableTaskItemContent(
                        listState = reorderableState,
                        task = task,
                        index = index,
                        isDragging = isDragging,
                        nameDelegate = task.name.collectAsState(),
                        hasErrorsDelegate = task.hasErrors.collectAsState(initial = false),
                        onClick = onClick,
                        dataDelegate = data,
                    )
                }
            } else {
                // This branch needs the extra row, which exists only when onAddTask is non-null,
                // so the !! holds.
                AddTaskButton(modifier = Modifier.padding(top = 8.dp), onClick = onAddTask!!, enabled = addTaskEnabled)
            }
        }
    }
}

/**
 * The last row of the list, which adds a new task.
 */
@Composable
private fun AddTaskButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
    // The label is fixed, and enabled is passed through unchanged.
    TLTButton(
        modifier = modifier.padding(horizontal = 16.dp),
        text = "Add task",
        type = TLTButtonType.NEUTRAL,
        isEnabled = enabled,
        onClick = onClick,
    )
}
