/*
 * Holds the back callback that the download-file view model resolves from its scope.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file

internal class OnBack(val callback: () -> Unit)
