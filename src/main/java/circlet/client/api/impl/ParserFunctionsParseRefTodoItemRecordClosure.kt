/*
 * Wraps parse_TodoItemRecord in a singleton object, so it can be passed as a value of function
 * type.
 */
package circlet.client.api.impl

import circlet.client.api.TodoItemRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefTodoItemRecordClosure : (JsonElement, CallContext)->TodoItemRecord {
    /**
     * Adds no logic beyond forwarding both arguments.
     */
    override fun invoke(json: JsonElement, context: CallContext): TodoItemRecord = parse_TodoItemRecord(json, context)
}
