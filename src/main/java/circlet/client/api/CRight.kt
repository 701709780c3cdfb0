package circlet.client.api

/**
 * A right as the client shows it, with the code of its type.
 */
data class CRight(
    val typeCode: String,
    val code: String,
    val title: String,
    val description: String,
    val featureFlag: String?
)
