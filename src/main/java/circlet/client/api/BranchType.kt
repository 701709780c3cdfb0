package circlet.client.api

/**
 * The kind of branches a listing asks for.
 */
enum class BranchType
