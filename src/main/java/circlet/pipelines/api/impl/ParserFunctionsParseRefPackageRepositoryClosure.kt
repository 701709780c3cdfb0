/*
 * Singleton function mapping a JSON element to a non-null PackageRepository via
 * parse_PackageRepository, passing the call context to the parser.
 */
package circlet.pipelines.api.impl

import circlet.client.api.packages.PackageRepository
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefPackageRepositoryClosure : (JsonElement, CallContext) -> PackageRepository {
    override fun invoke(json: JsonElement, context: CallContext): PackageRepository = json.parse_PackageRepository(context)
}
