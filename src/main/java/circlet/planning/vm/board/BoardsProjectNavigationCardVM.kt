/*
 * Declares a project navigation card exposing a reactive, possibly still loading list of board
 * summaries, each with optional per-column counts and date strings.
 */
package circlet.planning.vm.board

import circlet.navigation.cards.ProjectNavigationCardVM
import kotlinx.serialization.Serializable
import runtime.reactive.LoadingValue
import runtime.reactive.Property

interface BoardsProjectNavigationCardVM : ProjectNavigationCardVM {
    val boards: Property<LoadingValue<List<BoardWidgetView>>>

    /**
     * kotlinx.serialization derives field names from these properties, so renaming one changes the
     * serialized form.
     */
    @Serializable
    data class BoardWidgetView(
        val name: String,
        val data: BoardWidgetDataView?,
        val fromDate: String?,
        val toDate: String?
    )

    @Serializable
    class BoardWidgetDataView(
        val max : Int,
        val perColumns: List<Int>
    )
}
