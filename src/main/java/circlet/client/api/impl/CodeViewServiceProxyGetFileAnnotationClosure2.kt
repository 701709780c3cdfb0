/*
 * Singleton function that converts a JSON element into an Annotation via parse_Annotation, handing
 * over the call context unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.Annotation
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetFileAnnotationClosure2 : Function2<JsonElement, CallContext, Annotation> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_Annotation(json, context)
}
