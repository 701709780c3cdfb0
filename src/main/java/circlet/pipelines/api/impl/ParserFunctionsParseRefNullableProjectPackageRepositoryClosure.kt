/*
 * Singleton function mapping a JSON element to a ProjectPackageRepository via
 * parse_ProjectPackageRepository, using the call context; its declared result type admits null.
 */
package circlet.pipelines.api.impl

import circlet.client.api.packages.ProjectPackageRepository
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefNullableProjectPackageRepositoryClosure : (JsonElement, CallContext) -> ProjectPackageRepository? {
    override fun invoke(json: JsonElement, context: CallContext): ProjectPackageRepository? = json.parse_ProjectPackageRepository(context)
}
