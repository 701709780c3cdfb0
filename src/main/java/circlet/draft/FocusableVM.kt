/*
 * A view model that can be asked to take input focus.
 */
package circlet.draft

interface FocusableVM {
    fun focus()
}
