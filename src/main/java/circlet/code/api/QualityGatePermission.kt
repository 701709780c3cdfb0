package circlet.code.api

/**
 * ALLOW merges whatever the quality gate says; QUALITY_GATE_ACTIVE only once it passed.
 */
enum class QualityGatePermission {
    ALLOW,
    QUALITY_GATE_ACTIVE
}
