/*
 * The modes JobExecutionListVM.mode takes; PLAIN is the only one.
 */
package circlet.automation

enum class JobExecutionListMode {
    PLAIN
}
