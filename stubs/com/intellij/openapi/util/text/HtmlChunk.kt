// Stand-in for the IDE platform's HTML pieces: text is escaped, raw HTML is kept as given.
package com.intellij.openapi.util.text

abstract class HtmlChunk {
    internal abstract fun appendTo(sb: StringBuilder)

    /** This chunk inside [element]. */
    fun wrapWith(element: Element): Element = element.child(this)

    override fun toString(): String = buildString { appendTo(this) }

    private class Text(private val text: String) : HtmlChunk() {
        override fun appendTo(sb: StringBuilder) {
            text.forEach { c ->
                when (c) {
                    '<' -> sb.append("&lt;")
                    '>' -> sb.append("&gt;")
                    '&' -> sb.append("&amp;")
                    '"' -> sb.append("&quot;")
                    else -> sb.append(c)
                }
            }
        }
    }

    private class Raw(private val html: String) : HtmlChunk() {
        override fun appendTo(sb: StringBuilder) {
            sb.append(html)
        }
    }

    class Element internal constructor(
        private val tag: String,
        private val attributes: List<Pair<String, String>> = emptyList(),
        private val children: List<HtmlChunk> = emptyList()
    ) : HtmlChunk() {
        internal fun child(chunk: HtmlChunk): Element = Element(tag, attributes, children + chunk)

        fun addText(text: String): Element = child(Text(text))

        override fun appendTo(sb: StringBuilder) {
            sb.append('<').append(tag)
            // Attribute values are written exactly as given here, whereas the platform's element
            // escapes them.
            attributes.forEach { (name, value) -> sb.append(' ').append(name).append("=\"").append(value).append('"') }
            sb.append('>')
            // a line break has no content and no end tag
            if (tag == "br") return
            // Here a childless element other than br still closes as "<tag></tag>", while the
            // platform's element writes "<tag/>" for any element with no children.
            children.forEach { it.appendTo(sb) }
            sb.append("</").append(tag).append('>')
        }

        companion object {
            fun font(color: String): Element = Element("font", listOf("color" to color))
        }
    }

    companion object {
        fun div(style: String): Element = Element("div", listOf("style" to style))

        fun br(): Element = Element("br")

        fun raw(html: String): HtmlChunk = Raw(html)

        fun html(): Element = Element("html")

        internal fun body(): Element = Element("body")
    }
}
