/*
 * install swaps in a SecurityManager that adds each System.exit status to the returned list and
 * throws Exit instead of exiting. uninstall puts back the manager saved at install, so the two
 * calls belong in a try/finally.
 */
package com.obmenix.ma.android.start

import java.security.Permission

/** Stops System.exit (the app's restart ends its process) and records the calls, while installed. */
@Suppress("DEPRECATION")
object ExitTrap {

    class Exit : SecurityException("System.exit")

    private var previous: SecurityManager? = null

    fun install(): MutableList<Int> {
        val exits = mutableListOf<Int>()
        previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) {
                exits.add(status)
                throw Exit()
            }

            // Every other permission check passes, so only exit is affected while installed.
            override fun checkPermission(perm: Permission) {}

            override fun checkPermission(perm: Permission, context: Any?) {}
        })
        return exits
    }

    fun uninstall() {
        System.setSecurityManager(previous)
    }
}
