// Stand-in for the IDE platform's HTML builder: a sequence of HTML pieces.
package com.intellij.openapi.util.text

class HtmlBuilder {
    private val chunks = ArrayList<HtmlChunk>()

    fun append(chunk: HtmlChunk): HtmlBuilder = apply { chunks.add(chunk) }

    /** Appends [chunks] with [separator] between each two. */
    fun appendWithSeparators(separator: HtmlChunk, chunks: Collection<HtmlChunk>): HtmlBuilder = apply {
        chunks.forEachIndexed { i, chunk ->
            if (i > 0) this.chunks.add(separator)
            this.chunks.add(chunk)
        }
    }

    /** What was built, inside [element]. */
    fun wrapWith(element: HtmlChunk.Element): HtmlChunk.Element = chunks.fold(element) { e, chunk -> e.child(chunk) }

    fun wrapWithHtmlBody(): HtmlChunk.Element = wrapWith(HtmlChunk.body()).wrapWith(HtmlChunk.html())

    override fun toString(): String = chunks.joinToString("")
}
