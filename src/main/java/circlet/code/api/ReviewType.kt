package circlet.code.api

/**
 * fromUrl matches these value names, so renaming one changes which links parse.
 */
enum class ReviewType {
    MergeRequest,
    CommitSet;

    companion object {
        /**
         * The type a link names, in any case ("mergerequest"), or null for an unknown name.
         */
        fun fromUrl(value: String): ReviewType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
