package circlet.common.extensions

/**
 * An item an extension adds to the menu [menu] (e.g. "Global.Create"): its [name] and [icon], what
 * choosing it does (open [location] or run [action]), and when it shows: with [featureFlag] on,
 * [noFeatureFlag] off, and one of the rights (by code) of each non-empty group held globally, for
 * the profile or for the team at hand.
 */
class ExtensionMenuItem(
    val menu: String,
    val name: String,
    val icon: String?,
    val location: String?,
    val action: String?,
    val featureFlag: String?,
    val noFeatureFlag: String?,
    val globalPermissions: List<String>,
    val profilePermissions: List<String>,
    val teamPermissions: List<String>
)
