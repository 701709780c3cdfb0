package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A side of a diff: the file [path] as of [revision], or no file there at all.
 */
@ApiSerializable
sealed class DiffSide {
    abstract val revision: String
    /**
     * Null only for Empty.
     */
    abstract val path: String?

    data class NonEmpty(override val revision: String, override val path: String) : DiffSide()

    data class Empty(override val revision: String) : DiffSide() {
        // Empty stands for no file at this revision, so its path is always null.
        override val path: String? get() = null
    }
}
