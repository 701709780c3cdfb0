package circlet.client.api.packages

/**
 * No constant is named by this code base; the server's names must be added here before such a
 * value can be read.
 */
enum class PackageRepositoryMode
