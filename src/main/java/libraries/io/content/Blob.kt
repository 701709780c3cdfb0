/*
 * Extends BlobContent with a path, a name derived from it, and metadata.
 */
package libraries.io.content

public interface Blob: BlobContent {

    /**
     * Takes the text after the last slash, so "a/b.txt" gives "b.txt"; a path without a slash is
     * returned whole.
     */
    public val name: String get() = path.substringAfterLast('/')

    public val path: String

    public val created: Long

    public val eTag: String
}
