package circlet.permissions.rightsList

import circlet.client.api.RightDescriptorDTO
import runtime.reactive.MutableProperty

/**
 * A right offered in a rights list, with whether it is picked.
 */
class RightWithStateVm(val right: RightDescriptorDTO, val selected: MutableProperty<Boolean>)
