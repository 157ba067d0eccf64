/*
 * Renders RemoteAccessListView with fixed sample data, once on its own and once inside
 * TLTScaffold. preview builds a RemoteAccessListState.Content that holds ten RemoteAccessModel
 * entries plus the values 10 and true. It passes that state to RemoteAccessListView along with 16
 * dp padding, a fixed set of booleans and no-op lambdas. scaffoldedPreview passes preview by
 * reference as TLTScaffold's content, so any edit to the sample list changes both renderings. The
 * list is built inside the lambda body, so each run of preview creates new model objects and no
 * state carries over between runs.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.list.RemoteAccessListState
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * The ten entries cover six protocols: HTTP, HTTPS, SSH, TELNET, VNC and SFTP. Their tag lists
 * range from none to four tags, and the boolean seventh argument is false only for entries 2, 6
 * and 8. Entry ids 1 to 10 and tag ids 1 to 15 are each used once. Ports are passed as text, such
 * as "5900". Every argument to RemoteAccessModel and RemoteAccessListView is positional, so any
 * change to the order or number of their parameters must be matched here, or values will land in
 * the wrong slots or fail to compile.
 */
object ComposableSingletonsRemoteAccessListViewKt {

  // Sample list content with all callbacks left empty
  internal val preview: @Composable () -> Unit = {
    RemoteAccessListView(
      PaddingValues(16.dp),
      RemoteAccessListState.Content(
        listOf(
          RemoteAccessModel(
            1,
            999,
            "RUTX12 access",
            "192.168.1.10",
            "80",
            RemoteAccessProtocol.HTTP,
            true,
            429,
            "Company",
            listOf(
              RemoteAccessTag(1, "Tag"),
              RemoteAccessTag(2, "Test tag"),
              RemoteAccessTag(3, "Some tag name"),
              RemoteAccessTag(4, "Tagyyyy")
            ),
            "2099-12-31 23:59:59"
          ),
          RemoteAccessModel(
            2,
            999,
            "RUTX13 access",
            "192.168.1.11",
            "443",
            RemoteAccessProtocol.HTTPS,
            false,
            429,
            "Company",
            listOf(
              RemoteAccessTag(5, "Tag1"),
              RemoteAccessTag(6, "Tag2")
            ),
            "2100-01-01 00:00:01"
          ),
          RemoteAccessModel(
            3,
            999,
            "RUTX14 access",
            "192.168.1.12",
            "22",
            RemoteAccessProtocol.SSH,
            true,
            429,
            "Company",
            emptyList(),
            "2100-01-01 00:00:02"
          ),
          RemoteAccessModel(
            4,
            999,
            "RUTX15 access",
            "192.168.1.13",
            "23",
            RemoteAccessProtocol.TELNET,
            true,
            429,
            "Company",
            emptyList(),
            "2100-01-01 00:00:03"
          ),
          RemoteAccessModel(
            5,
            999,
            "RUTX16 access",
            "192.168.1.14",
            "5900",
            RemoteAccessProtocol.VNC,
            true,
            429,
            "Company",
            listOf(
              RemoteAccessTag(7, "TagX")
            ),
            "2100-01-01 00:00:04"
          ),
          RemoteAccessModel(
            6,
            999,
            "RUTX17 access",
            "192.168.1.15",
            "22",
            RemoteAccessProtocol.SSH,
            false,
            429,
            "Company",
            listOf(
              RemoteAccessTag(8, "TagY")
            ),
            "2100-01-01 00:00:05"
          ),
          RemoteAccessModel(
            7,
            999,
            "RUTX18 access",
            "192.168.1.16",
            "21",
            RemoteAccessProtocol.SFTP,
            true,
            429,
            "Company",
            listOf(
              RemoteAccessTag(9, "TagZ")
            ),
            "2100-01-01 00:00:06"
          ),
          RemoteAccessModel(
            8,
            999,
            "RUTX19 access",
            "192.168.1.17",
            "443",
            RemoteAccessProtocol.HTTPS,
            false,
            429,
            "Company",
            emptyList(),
            "2100-01-01 00:00:07"
          ),
          RemoteAccessModel(
            9,
            999,
            "RUTX20 access",
            "192.168.1.18",
            "80",
            RemoteAccessProtocol.HTTP,
            true,
            429,
            "Company",
            listOf(
              RemoteAccessTag(10, "TagA"),
              RemoteAccessTag(11, "TagB"),
              RemoteAccessTag(12, "TagC")
            ),
            "2100-01-01 00:00:08"
          ),
          RemoteAccessModel(
            10,
            999,
            "RUTX21 access",
            "192.168.1.19",
            "23",
            RemoteAccessProtocol.TELNET,
            true,
            429,
            "Company",
            listOf(
              RemoteAccessTag(13, "TagD"),
              RemoteAccessTag(14, "TagE"),
              RemoteAccessTag(15, "TagF")
            ),
            "2100-01-01 00:00:09"
          )
        ),
        10,
        true
      ),
      {},
      {},
      false,
      {},
      false,
      {},
      true,
      false,
      {},
      false,
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }

  /**
   * Shows the same sample list inside TLTScaffold. preview is read only when this lambda runs,
   * not when the object is set up, so the order of the two property declarations does not matter.
   */
  internal val scaffoldedPreview: @Composable () -> Unit = {
    TLTScaffold(
      content = ComposableSingletonsRemoteAccessListViewKt.preview,
    )
  }
}
