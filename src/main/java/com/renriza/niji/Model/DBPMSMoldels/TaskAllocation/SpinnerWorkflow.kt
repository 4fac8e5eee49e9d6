/*
 * Holds a workflow id and name in capitalized fields, with no annotations.
 */
package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

class SpinnerWorkflow {
    internal var WorkflowID: String? = null
    internal var WorkflowName: String? = null
}
