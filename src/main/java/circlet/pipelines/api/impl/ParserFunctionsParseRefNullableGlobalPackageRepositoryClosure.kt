/*
 * Singleton function mapping a JSON element to a GlobalPackageRepository via
 * parse_GlobalPackageRepository; the declared result is nullable, so callers must handle a null
 * value.
 */
package circlet.pipelines.api.impl

import circlet.client.api.packages.GlobalPackageRepository
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefNullableGlobalPackageRepositoryClosure : (JsonElement, CallContext) -> GlobalPackageRepository? {
    override fun invoke(json: JsonElement, context: CallContext): GlobalPackageRepository? = json.parse_GlobalPackageRepository(context)
}
