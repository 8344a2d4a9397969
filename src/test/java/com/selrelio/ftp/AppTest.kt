package com.selrelio.ftp

import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import galnelio.ftp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun launchesMainScreenFromManifest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(ZApp::class.java, activity.application.javaClass)
        assertNotNull(activity.findViewById<SwitchMaterial>(R.id.switchMaterialServer))
        assertEquals("服务尚未开启", activity.findViewById<TextView>(R.id.tv_server_status).text.toString())
    }
}
