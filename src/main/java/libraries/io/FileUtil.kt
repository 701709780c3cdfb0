package libraries.io

import java.io.InputStream
import java.io.OutputStream

object FileUtil {
    /**
     * Accepts and drops every byte written.
     */
    fun nullOutputStream(): OutputStream = OutputStream.nullOutputStream()

    /**
     * Always at the end of input.
     */
    fun nullInputStream(): InputStream = InputStream.nullInputStream()

    /**
     * Human-readable size with binary units, e.g. 512 -> "512 B", 1536 -> "1.5 KB".
     */
    fun formatFileSize(size: Long): String {
        // Sizes below 1024, negative ones included, are shown in whole bytes.
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB", "PB", "EB")
        var value = size.toDouble() / 1024
        var unit = 0
        // Stops at EB, which is enough for any Long, e.g. 1048576 gives "1.0 MB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.ROOT keeps the decimal point a "." whatever the default locale.
        return "${"%.1f".format(java.util.Locale.ROOT, value)} ${units[unit]}"
    }
}
