/*
 * Checks that the app starts as installed: the Application from the manifest is ZApp, the main
 * screen's three switches start off, the status text shows that the server has not started, and
 * every file under src/main/res/layout inflates.
 */
package com.selrelio.ftp

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import galnelio.ftp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @After
    fun tearDown() = Host.reset()

    @Test
    fun launchesTheMainScreenFromTheManifest() {
        val main = Host.launch(MainActivity::class.java)
        assertEquals(ZApp::class.java, main.application.javaClass)
        for (id in listOf(R.id.switchMaterialServer, R.id.switchMaterial_light, R.id.switchMaterial_autoStart)) {
            assertFalse(main.findViewById<SwitchMaterial>(id).isChecked)
        }
        assertEquals("服务尚未开启", main.findViewById<TextView>(R.id.tv_server_status).text.toString())
    }

    @Test
    fun everyLayoutInflates() {
        val inflater = LayoutInflater.from(Host.launch(MainActivity::class.java))
        val layouts = java.io.File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        // The count pins the set: adding or removing a layout file makes this fail until the
        // number is changed.
        assertEquals(18, layouts.size)
        for (name in layouts) {
            // Each file name is turned into its R.layout id by reflection.
            inflater.inflate(R.layout::class.java.getField(name).getInt(null), null)
        }
    }
}
