/*
 * Starts a file download by passing the file's API download URL and the current access token to
 * FileDownloader. With no auth state or no token, nothing happens and the caller gets no signal.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.rms.composition.file_download.FileDownloader
import com.renvozo.rms.features.common.Config
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.file.DownloadFile

internal class DefaultDownloadFile(
  private val fileDownloader: FileDownloader,
  private val storeManager: StoreManager,
) : DownloadFile {

  override operator fun invoke(id: Int, name: String) {
    storeManager.authState?.accessToken?.let { accessToken ->
      fileDownloader.download(
        name = name,
        url = "${Config.API_URL}/files/$id/download",
        bearerToken = accessToken,
      )
    }
  }
}
