/*
 * A line, seen only as its text string.
 */
package runtime.code

interface TextLine {
    val text: String
}
