package circlet.pipelines.api

/**
 * The operating system a step asks for. No constant is named by this code base; names the client
 * does not know read as null (parse_OsTypeNullable).
 */
enum class OsType
