/*
 * Drives the app by hand rather than asserting anything. It prepares the device file and the stub
 * servers, launches the main screen, switches the FTP server on, and keeps giving the app turns
 * until a deadline before tearing everything down.
 */
package com.selrelio.ftp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import galnelio.ftp.R
import java.io.File
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import stubs.DdnsServer
import stubs.UpdateServer

/**
 * The start, left out of the test run (the README gives its command): runs the app under
 * Robolectric the way Android starts it, the Application from the manifest and then its launcher
 * activity with the main looper run, with the stubs' servers up. It turns the main screen's server
 * switch on, prints what the screen shows, and keeps the app (and the services it starts) running
 * for -Dstart.seconds seconds, so an FTP client outside can use the server.
 * -Dddns.account=NAME:PASSWORD gives the dynamic-domain stand-in an account.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Robolectric runs against the host file system, so the ip command that AddressUtils reads
        // is copied from stubs/ when the host has none; an existing one is left as it is.
        val ip = File("/system/bin/ip")
        if (!ip.exists()) {
            File("stubs/system/bin/ip").copyTo(ip)
            ip.setExecutable(true)
        }
        val update = UpdateServer(443, File("stubs/update-server"))
        val ddns = DdnsServer(60001)
        // NAME:PASSWORD splits only at the first colon, so the password may contain colons; the
        // account is valid for a year from today.
        System.getProperty("ddns.account")?.split(":", limit = 2)?.let { ddns.addAccount(it[0], it[1], LocalDate.now().plusYears(1)) }

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Host.launch(Class.forName(launch.component!!.className) as Class<MainActivity>, launch)
        main.findViewById<SwitchMaterial>(R.id.switchMaterialServer).performClick()
        // The deadline is fixed before the services run, so startup time counts against
        // start.seconds, which is 60 when the property is absent.
        val end = System.currentTimeMillis() + 1000L * System.getProperty("start.seconds", "60").toLong()
        Host.runServices()
        Thread.sleep(1500)
        Host.waitFor("the update check") { true }

        println("== main screen ==")
        printTexts(main.window.decorView)
        ShadowAlertDialog.getLatestAlertDialog()?.let {
            println("== update dialog ==")
            printTexts(it.window!!.decorView)
        }
        println("== running until " + java.util.Date(end) + " ==")
        // Each round calls Host.waitFor with a condition that is already true and then sleeps 100
        // ms, until the deadline passes.
        while (System.currentTimeMillis() < end) {
            Host.waitFor("the next round") { true }
            Thread.sleep(100)
        }
        Host.reset()
        update.stop()
        ddns.stop()
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped along with their children; a switch prints its state first, for
        // example "[on]" and then its label.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            println(if (view is SwitchMaterial) "[" + (if (view.isChecked) "on" else "off") + "] " + view.text else view.text)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
