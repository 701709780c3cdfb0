package circlet.draft

import circlet.client.api.DocumentBodyInfo

/**
 * The view model of a document's body of type [T].
 */
interface DocumentBodyVm<T : DocumentBodyInfo>
