package com.renvozo.rms

import java.io.File
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The stand-in server of stubs/server, started once for the test run on 127.0.0.1; the app's
 * addresses point at it and the JVM trusts its certificate.
 */
object StandIn {
    val port: Int

    init {
        val process = ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = process.inputStream.bufferedReader().readLine() ?: error("stand-in server did not start")
        val (_, portText, certificate) = ready.split(" ")
        port = portText.toInt()
        val trust = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(File(certificate).inputStream()))
        }
        val trustFile = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trustFile.outputStream().use { trust.store(it, "stand-in".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustFile.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // HttpsURLConnection (AppAuth's connections) takes the default context, which the
        // security provider Robolectric installs builds from its own trust store.
        val context = SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance("PKIX").apply { init(trust) }.trustManagers, null)
        }
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        System.setProperty("rms.api.url", "https://127.0.0.1:$port/")
        System.setProperty("rms.auth.url", "https://127.0.0.1:$port/")
        System.setProperty("rms.socket.url", "https://127.0.0.1:$port")
    }

    /** Sends [json] to the server's own [path] (e.g. "__seed") and returns the answer's body. */
    fun call(path: String, json: String = "{}", method: String = "POST"): String {
        val connection = URL("https://127.0.0.1:$port/$path").openConnection() as HttpsURLConnection
        connection.requestMethod = method
        if (method == "POST") {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().readText()
    }

    fun seed(json: String) = call("__seed", json)

    fun stored(name: String) = call("__store/$name", method = "GET")
}
