package circlet.common.permissions

/**
 * A feature a project can turn on or off; the rights tied to it matter only while it is on.
 */
enum class ProjectFeature {
    /**
     * Rights name one of these in projectFeature, e.g. CreateCodeReview with CODE_REVIEWS.
     */
    BOARDS,
    CODE_REVIEWS,
    DEV_ENVIRONMENTS,
    DOCUMENTS,
    ISSUES,
    JOBS,
    PARAMETERS,
    SECRETS
}
