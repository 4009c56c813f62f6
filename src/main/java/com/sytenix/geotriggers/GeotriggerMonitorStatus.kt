/*
 * Maps each native monitor status onto one of four singleton objects of a sealed class. Callers
 * can therefore compare statuses by identity and write exhaustive when expressions. Each object
 * keeps its native value so the status can be passed back to the core.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerMonitorStatus

/**
 * The status of the monitor.
 */
public sealed class GeotriggerMonitorStatus protected constructor(
    internal val coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus
) {
    /**
     * The GeotriggerMonitor is stopped.
     */
    public object Stopped : GeotriggerMonitorStatus(
        coreGeotriggerMonitorStatus = CoreGeotriggerMonitorStatus.STOPPED
    )
    
    /**
     * The GeotriggerMonitor is starting.
     */
    public object Starting : GeotriggerMonitorStatus(
        coreGeotriggerMonitorStatus = CoreGeotriggerMonitorStatus.STARTING
    )
    
    /**
     * The GeotriggerMonitor is running and waiting for updates.
     */
    public object Started : GeotriggerMonitorStatus(
        coreGeotriggerMonitorStatus = CoreGeotriggerMonitorStatus.STARTED
    )
    
    /**
     * The GeotriggerMonitor failed to start.
     */
    public object FailedToStart : GeotriggerMonitorStatus(
        coreGeotriggerMonitorStatus = CoreGeotriggerMonitorStatus.FAILEDTOSTART
    )

    internal object Factory {
        /**
         * The when has no else branch, so it must list every native status value. Adding a native
         * value stops compilation until a matching branch is added here.
         */
        fun convertToPublic(coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus): GeotriggerMonitorStatus =
            when (coreGeotriggerMonitorStatus) {
                CoreGeotriggerMonitorStatus.STOPPED -> Stopped
                CoreGeotriggerMonitorStatus.STARTING -> Starting
                CoreGeotriggerMonitorStatus.STARTED -> Started
                CoreGeotriggerMonitorStatus.FAILEDTOSTART -> FailedToStart
            }
    }
}
