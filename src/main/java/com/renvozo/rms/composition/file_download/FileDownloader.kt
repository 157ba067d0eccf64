/*
 * Queues an authenticated download with the system DownloadManager. The file is saved under its
 * given name in the public Downloads folder, with a notification shown while it runs and after it
 * completes.
 */
package com.renvozo.rms.composition.file_download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

class FileDownloader(private val context: Context) {

    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    fun download(
        name: String,
        url: String,
        bearerToken: String,
    ) {
        // Without a dot the extension is empty, the MIME lookup returns null, and no type is set;
        // "report.pdf" yields "pdf".
        val ext = name.substringAfterLast('.', "")
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)

        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(name)
            .addRequestHeader("Authorization", "Bearer $bearerToken")
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)

        if (mime != null) request.setMimeType(mime)

        // If the system service is unavailable, nothing is queued and no error is raised.
        downloadManager?.enqueue(request)
    }
}
