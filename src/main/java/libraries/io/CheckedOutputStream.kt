package libraries.io

import java.io.OutputStream

/**
 * An output stream that tells whether it is still open, so a pump writing into it can stop once
 * the consumer has closed it.
 */
class CheckedOutputStream(private val target: OutputStream) : OutputStream() {

    /**
     * Volatile so that a pump on another thread sees a close at once.
     */
    @Volatile
    var isOpen: Boolean = true
        private set

    override fun write(b: Int) {
        target.write(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        target.write(b, off, len)
    }

    override fun flush() {
        target.flush()
    }

    override fun close() {
        // Cleared before closing the target, so it reads false even if that close throws.
        isOpen = false
        target.close()
    }
}

/**
 * A stream that is already checked is returned as is, so wrapping twice shares one flag.
 */
fun OutputStream.checkedStream(): CheckedOutputStream = this as? CheckedOutputStream ?: CheckedOutputStream(this)
