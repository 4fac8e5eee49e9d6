/*
 * Mutable record for one imported claim row: an allocation flag plus import time, workflow, work
 * item, process, aging, status, queue type, task number and work type as strings. Every field
 * starts null and is reached only through the explicit get/set pairs below. Because the properties
 * are private, Kotlin generates no accessors for them, so these hand-written functions do not
 * clash with generated ones. toString renders the string fields as one line.
 */
package com.renriza.niji.Model.DBPMSMoldels.TaskAllocation

class ImportedClaims {
    // Getters may return null until set; setters only accept non-null values
    private var Allocated: Boolean? = null
    private var ImportedOn: String? = null
    private var WorkfowName: String? = null
    private var WorkItem: String? = null
    private var Process: String? = null
    private var Aging: String? = null
    private var AFTEStatus: String? = null
    private var QueueType: String? = null
    private var TaskNumber: String? = null
    private var WorkType: String? = null

    /**
     * The return type is a boxed Boolean?, so a caller needing a plain Boolean has to choose a
     * default for the unset case.
     */
    fun getAllocated(): Boolean? {
        return Allocated
    }

    /**
     * Once set, Allocated can toggle between true and false but has no way back to null; every
     * other setter below behaves the same way.
     */
    fun setAllocated(z: Boolean) {
        Allocated = z
    }

    fun getImportedOn(): String? {
        return ImportedOn
    }

    fun setImportedOn(ImportedOn: String) {
        this.ImportedOn = ImportedOn
    }

    fun getWorkfowName(): String? {
        return WorkfowName
    }

    fun setWorkfowName(WorkfowName: String) {
        this.WorkfowName = WorkfowName
    }

    fun getWorkItem(): String? {
        return WorkItem
    }

    fun setWorkItem(WorkItem: String) {
        this.WorkItem = WorkItem
    }

    fun getProcess(): String? {
        return Process
    }

    fun setProcess(Process: String) {
        this.Process = Process
    }

    fun getAging(): String? {
        return Aging
    }

    fun setAging(Aging: String) {
        this.Aging = Aging
    }

    fun getAFTEStatus(): String? {
        return AFTEStatus
    }

    fun setAFTEStatus(AFTEStatus: String) {
        this.AFTEStatus = AFTEStatus
    }

    fun getQueueType(): String? {
        return QueueType
    }

    fun setQueueType(QueueType: String) {
        this.QueueType = QueueType
    }

    fun getTaskNumber(): String? {
        return TaskNumber
    }

    fun setTaskNumber(TaskNumber: String) {
        this.TaskNumber = TaskNumber
    }

    fun getWorkType(): String? {
        return WorkType
    }

    fun setWorkType(WorkType: String) {
        this.WorkType = WorkType
    }

    /**
     * Lists every field except Allocated. Kotlin templates print unset fields as the text null, so
     * a fresh instance shows ImportedOn = null, and so on.
     */
    override fun toString(): String {
        return "ClassPojo [ImportedOn = $ImportedOn, WorkfowName = $WorkfowName, WorkItem = $WorkItem, Process = $Process, Aging = $Aging, AFTEStatus = $AFTEStatus, QueueType = $QueueType, TaskNumber = $TaskNumber, WorkType = $WorkType]"
    }
}
