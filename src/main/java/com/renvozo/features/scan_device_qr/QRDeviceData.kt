/*
 * Parses a device QR string of semicolon-separated "key:value" pairs into device credentials. It
 * keeps serial, MAC, IMEI and password, and always leaves username empty.
 */
package com.renvozo.features.scan_device_qr

data class QRDeviceData(
    val serial: String,
    val mac: String,
    val imei: String,
    val username: String,
    val password: String,
) {

    class WrongQrFormatException : Exception("Wrong qr format")

    companion object {

        /**
         * Throws WrongQrFormatException when serial is absent, when both imei and mac are absent,
         * or when mac fails isRenvozoDeviceQR.
         */
        @Throws(WrongQrFormatException::class)
        fun parse(rawData: String): QRDeviceData {

            // Runs of semicolons are collapsed, so "SN:1;;I:2" splits into the two pairs "SN:1"
            // and "I:2".
            val termPattern = Regex(";+")
            val data = rawData.replace(termPattern, ";")

            val pairs = data.split(";")

            var serial: String? = null
            var mac: String? = null
            var imei = ""
            var password = ""

            for (pair in pairs) {
                // The key is the text before the first colon and the value is the text after the
                // last one. A pair without a colon gets its whole text as both key and value.
                val value = pair.split(":").last()
                val key = pair.split(":").first()

                // Unknown keys are ignored, and a repeated key keeps its last value. PW and DP
                // both set password. MAC digits are grouped in twos and uppercased, so
                // "001e42aabbcc" becomes "00:1E:42:AA:BB:CC".
                when (key) {
                    "SN" -> serial = value
                    "M" -> mac = value.chunked(2).joinToString(":").uppercase()
                    "I" -> imei = value
                    "PW" -> password = value
                    "DP" -> password = value
                }
            }

            if (serial == null) {
                throw WrongQrFormatException()
            }
            // A blank IMEI counts as absent, so at least one of IMEI or MAC must be present.
            if (imei.isBlank() && mac == null) {
                throw WrongQrFormatException()
            }

            if (mac != null && !isRenvozoDeviceQR(mac)) {
                throw WrongQrFormatException()
            }

            return QRDeviceData(
                serial = serial,
                mac = mac ?: "",
                imei = imei,
                username = "",
                password = password,
            )
        }

        private fun isRenvozoDeviceQR(mac: String): Boolean {
            return (mac.startsWith("00:1E:42") || mac.startsWith("20:97:27"))
        }
    }
}
