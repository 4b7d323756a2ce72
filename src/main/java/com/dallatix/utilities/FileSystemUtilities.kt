package com.dallatix.utilities

object FileSystemUtilities {
    /** E.g. 1500 gives "1.5 kB" with si (steps of 1000) and "1.5 KiB" without (steps of 1024). */
    fun humanReadableByteCount(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        var value = bytes.toDouble()
        var exponent = -1
        while (value >= unit && exponent < 5) {
            value /= unit
            exponent++
        }
        if (exponent < 0) return "$bytes B"
        val prefix = (if (si) "kMGTPE" else "KMGTPE")[exponent]
        return String.format("%.1f %s%sB", value, prefix, if (si) "" else "i")
    }
}
