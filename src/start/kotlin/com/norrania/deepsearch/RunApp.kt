package com.norrania.deepsearch

import kotlin.system.exitProcess
import org.junit.internal.TextListener
import org.junit.runner.JUnitCore

/** main(): runs AppLauncher (Robolectric) with JUnitCore. `mvn -q test-compile exec:exec@run-app [-Dapp.script=FILE]` */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val core = JUnitCore()
        core.addListener(TextListener(System.out))
        exitProcess(if (core.run(AppLauncher::class.java).wasSuccessful()) 0 else 1)
    }
}
