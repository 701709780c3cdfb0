package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The scope of a token as the server resolves it from its text: the scope's elements, each as
 * the text that names it.
 */
@ApiSerializable
data class XScopeApi(val elements: List<String>)

/**
 * The text of [scope], with its elements separated by spaces as in a scope string.
 */
fun serialize(scope: XScopeApi): String = scope.elements.joinToString(" ")
