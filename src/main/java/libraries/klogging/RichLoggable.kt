/*
 * Default rendering adds the object's toString to the record as one plain value.
 */
package libraries.klogging

interface RichLoggable {
    fun richLog(record: RichLogRecord) {
        with(record) { +this@RichLoggable.toString() }
    }
}
