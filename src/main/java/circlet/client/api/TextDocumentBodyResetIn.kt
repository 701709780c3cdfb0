/*
 * Update input in which every part is optional. Each accessor passes its field straight through,
 * and toMarkdown yields null whenever docContent is null.
 */
package circlet.client.api

import circlet.platform.api.annotations.NotHttpApi
import circlet.platform.api.serialization.ApiSerializable

@NotHttpApi
@ApiSerializable
class TextDocumentBodyResetIn(
    val type: DraftDocumentType? = null,
    val model: String? = null,
    val docContent: TextDocumentContent? = null
) : TextDocumentBodyUpdateInBase {
    override fun contentType(): DraftDocumentType? = type

    override fun toMarkdown(): String? = docContent?.toMarkdown()
    override fun pmModel(): String? = model
}
