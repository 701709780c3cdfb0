package circlet.navigation.cards

/**
 * A card of a project's navigation page (boards, reviews ...), each kind with its own view model.
 */
interface ProjectNavigationCardVM
