/*
 * Evaluated on every read: JVM property first, then TMP, TEMP, TMPDIR, finally "/tmp".
 */
@file:JvmName("TempDirKt")

package platform.common

val tmpDir: String
    get() = (System.getProperty("java.io.tmpdir")
        ?: System.getenv("TMP")
        ?: System.getenv("TEMP")
        ?: System.getenv("TMPDIR")
        ?: "/tmp")
