/*
 * Runs the app's real FTP server and talks to it with Apache Commons Net's FTPClient. It checks
 * the main switch, the settings screens, the folder picker, the keep-awake and auto-start
 * switches, the boot and unlock broadcasts, and the reaction to network changes. Each test saves
 * its own free port and temporary folder into the stored config through saveConfig, then drives
 * screens through Host. A click that should change the server is followed by Host.runServices,
 * which turns the recorded start or stop into a created or destroyed service. tearDown resets
 * Host, so no server or activity carries over.
 */
package com.selrelio.ftp

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.switchmaterial.SwitchMaterial
import com.selrelio.ftp.model.FtpModel
import com.selrelio.ftp.service.FtpService
import com.selrelio.ftp.ui.activity.FtpServerActivity
import com.selrelio.ftp.utils.SpUtils
import galnelio.ftp.R
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.apache.commons.net.ftp.FTPClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerTest {
    /**
     * JUnit builds a new instance for each test, so each test serves its own empty folder.
     */
    private val served: File = Files.createTempDirectory("served").toFile()
    /**
     * A free port, found by binding port 0 and closing the socket so the server can bind it.
     */
    private val port = ServerSocket(0).use { it.localPort }

    @After
    fun tearDown() = Host.reset()

    private fun saveConfig(edit: FtpModel.() -> Unit) =
        SpUtils.putFtpServerConfig(SpUtils.getFtpServerConfig().apply { port = "${this@ServerTest.port}"; path = served.path; edit() })

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.switch(id: Int) = findViewById<SwitchMaterial>(id)

    /**
     * Passive mode has the client open the data connections that listing and transfers need.
     */
    private fun connect(): FTPClient = FTPClient().apply { connect("127.0.0.1", port); enterLocalPassiveMode() }

    @Test
    fun mainSwitchServesTheFolderAnonymouslyAndStoppingFreesThePort() {
        saveConfig { isAnon = true }
        File(served, "a.txt").writeText("a")
        val main = Host.launch(MainActivity::class.java)

        // The click only requests the start. runServices creates the service and delivers the
        // start before the status is read.
        main.switch(R.id.switchMaterialServer).performClick()
        Host.runServices()
        assertEquals("正在运行...", main.text(R.id.tv_server_status))
        val info = main.text(R.id.tv_server_info)
        // Passing the whole info text as the message shows it when a contains check fails.
        assertTrue(info, info.contains("访问路径：ftp://[2001:db8:1:2:0:0:0:10]:$port"))
        assertTrue(info, info.contains("服务路径：" + served.path))
        assertTrue(info, info.contains("匿名登陆"))

        val ftp = connect()
        // Anonymous login with an empty password.
        assertTrue(ftp.login("anonymous", ""))
        assertEquals(listOf("a.txt"), ftp.listNames().toList())
        // The anonymous user may write. Making a folder, storing a file and deleting one each show
        // up in the served folder.
        assertTrue(ftp.makeDirectory("dir"))
        assertTrue(ftp.storeFile("dir/up.txt", "hello".byteInputStream()))
        assertEquals("hello", File(served, "dir/up.txt").readText())
        assertTrue(ftp.deleteFile("a.txt"))
        assertFalse(File(served, "a.txt").exists())
        ftp.disconnect()

        main.switch(R.id.switchMaterialServer).performClick()
        Host.runServices()
        assertEquals("服务尚未开启", main.text(R.id.tv_server_status))
        assertEquals("", main.text(R.id.tv_server_info))
        assertFalse(FtpService.isServiceWorkFtp(main))
        // Binding the port throws if the server still holds it, so this shows the port was
        // released.
        ServerSocket(port).close()
    }

    @Test
    fun settingsScreenSavesAUserThatTheNextStartRequires() {
        val main = Host.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_server_set).performClick()
        val settings = Host.launchStarted(FtpServerActivity::class.java)
        val binding = settings.binding
        // The form is filled in asynchronously. The wait expects the default port 2121 with
        // anonymous access checked.
        Host.waitFor("the form") { binding.etPort.text.toString() == "2121" && binding.cbAnon.isChecked }
        // The user name and password rows stay hidden while anonymous access is on. Unchecking it
        // shows them.
        assertEquals(View.GONE, (binding.etUsername.parent as View).visibility)

        binding.etPort.setText("$port")
        binding.cbAnon.performClick()
        Host.waitFor("the user rows") { (binding.etUsername.parent as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (binding.etPwd.parent as View).visibility)
        binding.etUsername.setText("user")
        binding.etPwd.setText("secret")
        // Saving writes the config and finishes the screen at once, with no wait needed.
        binding.mbtn.performClick()
        assertTrue(settings.isFinishing)
        val saved = SpUtils.getFtpServerConfig()
        assertEquals("$port", saved.port)
        assertFalse(saved.isAnon)
        assertEquals("user", saved.username)

        val reopened = Host.launch(FtpServerActivity::class.java)
        Host.waitFor("the saved port") { reopened.binding.etPort.text.toString() == "$port" }
        assertFalse(reopened.binding.cbAnon.isChecked)

        // The next start uses the saved user. Anonymous logins and a wrong password are refused,
        // and the right pair is accepted, each on a new connection.
        main.switch(R.id.switchMaterialServer).performClick()
        Host.runServices()
        assertTrue(main.text(R.id.tv_server_info).contains("登陆用户：user"))
        assertFalse(connect().login("anonymous", ""))
        assertFalse(connect().login("user", "wrong"))
        assertTrue(connect().login("user", "secret"))

        // settings opened while serving: the switch comes back on when the screen is back, once
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The click records a start of the settings screen that the test never launches. Pause and
        // resume alone play the trip there and back.
        main.findViewById<View>(R.id.tv_server_set).performClick()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        assertTrue(main.switch(R.id.switchMaterialServer).isChecked)
        main.switch(R.id.switchMaterialServer).performClick()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnResume(main)
        assertFalse(main.switch(R.id.switchMaterialServer).isChecked)
    }

    @Test
    fun settingsScreenPicksTheServiceFolderAndRefusesDynamicDomainWithoutAnAccount() {
        saveConfig { }
        val settings = Host.launch(FtpServerActivity::class.java)
        // With no dynamic-domain account saved, checking the box is undone and a toast asks for
        // one.
        val dynamic = settings.findViewById<android.widget.CheckBox>(R.id.cb_dynamic_domain)
        dynamic.performClick()
        Host.waitFor("the refusal") { !dynamic.isChecked }
        assertEquals("请先设置动态域名", ShadowToast.getTextOfLatestToast())

        settings.binding.tvPath.performClick()
        // The folder dialog is added by a fragment transaction, which needs a looper run before it
        // appears in the fragment list.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.supportFragmentManager.fragments.last() as com.selrelio.ftp.dialog.UploadFileDialog
        // Selecting without moving puts the root path into the form.
        dialog.dialog!!.findViewById<View>(R.id.tv_select).performClick()
        Host.waitFor("the picked folder") { settings.binding.tvPath.text.toString() == com.selrelio.ftp.utils.FileUtils.getRootPath() }
    }

    /** A phone with two storage volumes, which Robolectric's single external folder can't give. */
    @Implements(className = "android.app.ContextImpl")
    class TwoVolumes : ShadowContextImpl() {
        /**
         * Each of the two temporary roots gets a files folder beneath it, and the test expects the
         * picker to list the two roots themselves.
         */
        @Implementation
        public override fun getExternalFilesDirs(type: String?) =
            volumes.map { File(it, "Android/data/com.selrelio.ftp/files/$type") }.toTypedArray()

        companion object {
            // Made once when the class loads and shared between the shadow and the test, so the
            // test knows which paths to expect.
            val volumes = listOf("volume1", "volume2").map { Files.createTempDirectory(it).toFile() }
        }
    }

    @Test
    @Config(shadows = [TwoVolumes::class])
    fun folderPickerWithTwoVolumesGoesBackToTheVolumeListThenLetsBackClose() {
        val volumes = TwoVolumes.volumes.map { it.path }
        saveConfig { }
        val settings = Host.launch(FtpServerActivity::class.java)
        settings.binding.tvPath.performClick()
        val dialog = Host.dialog(settings, com.selrelio.ftp.dialog.UploadFileDialog::class.java)
        // At the top, the picker lists the volume roots in order.
        assertEquals(volumes, dialog.mAdapter.data.map { it.path })
        // Row 1 opens the second volume, and its path becomes the dialog's path text.
        Host.row(dialog.dialog!!.findViewById(R.id.recyclerView), 1).performClick()
        assertEquals(volumes[1], dialog.dialog!!.findViewById<TextView>(R.id.tv_path).text.toString())
        // onBackPath gives true when it moved up a level, here back to the volume list. At that
        // list it gives false, leaving Back free to close the dialog.
        assertTrue(dialog.onBackPath())
        assertEquals(volumes, dialog.mAdapter.data.map { it.path })
        assertFalse(dialog.onBackPath())
    }

    @Test
    fun switchIsRefusedWithThePortOutOfRangeOrWithoutNetwork() {
        // Port 80 is outside 1024 to 9999, so the switch is refused and set back to off.
        saveConfig { port = "80" }
        val main = Host.launch(MainActivity::class.java)
        main.switch(R.id.switchMaterialServer).performClick()
        assertEquals("请设置端口号为1024-9999", ShadowToast.getTextOfLatestToast())
        assertFalse(main.switch(R.id.switchMaterialServer).isChecked)

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the switch is refused with a status text.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.switch(R.id.switchMaterialServer).performClick()
        assertEquals("获取网络失败...", main.text(R.id.tv_server_status))
        assertFalse(main.switch(R.id.switchMaterialServer).isChecked)
        // No start was recorded, so neither refused attempt asked for the service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun keepAwakeAndAutoStartSwitchesAreStoredAndReadBack() {
        val main = Host.launch(MainActivity::class.java)
        main.switch(R.id.switchMaterial_light).performClick()
        // The keep-awake switch takes a wake lock at once. The same lock object is checked again
        // after it is turned off.
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        main.switch(R.id.switchMaterial_autoStart).performClick()
        assertTrue(SpUtils.getFtpServerConfig().isWakeLock)
        assertTrue(SpUtils.getFtpServerConfig().isAutoStart)

        // A second main screen reads both switches back from the stored config.
        val again = Host.launch(MainActivity::class.java)
        assertTrue(again.switch(R.id.switchMaterial_light).isChecked)
        assertTrue(again.switch(R.id.switchMaterial_autoStart).isChecked)

        // Turning it off on the first screen releases the lock and clears the stored flag.
        main.switch(R.id.switchMaterial_light).performClick()
        assertFalse(lock.isHeld)
        assertFalse(SpUtils.getFtpServerConfig().isWakeLock)
    }

    @Test
    fun bootOrUnlockStartsTheServerOnlyWithAutoStart() {
        val app = RuntimeEnvironment.getApplication()
        saveConfig { isAutoStart = false }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // A condition that already holds gives one round of looper and services, so the receiver's
        // work is done before the check.
        Host.waitFor("the broadcast") { true }
        assertFalse(FtpService.isServiceWorkFtp(app))

        saveConfig { isAutoStart = true }
        // User-present also counts. With auto-start on, the server starts, and the default config
        // allows an anonymous login.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        Host.waitFor("the server") { FtpService.isServiceWorkFtp(app) }
        assertTrue(connect().login("anonymous", ""))
    }

    @Test
    fun networkChangesTurnTheMainSwitch() {
        val app = RuntimeEnvironment.getApplication()
        saveConfig { }
        val main = Host.launch(MainActivity::class.java)
        val switch = main.switch(R.id.switchMaterialServer)
        switch.performClick()
        Host.runServices()

        // network back: the switch goes off, and on again three seconds later
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast arrives while a network is still active. The switch goes off first, and a
        // restart is posted three seconds later on the main looper.
        Host.waitFor("the restart to be due") { !switch.isChecked }
        // Moves the looper clock three seconds on and runs what became due. runServices then turns
        // the restart into a running service.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        Host.runServices()
        assertTrue(switch.isChecked)
        assertTrue(FtpService.isServiceWorkFtp(app))

        // network lost: the switch goes off
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the same broadcast stops the server, and the switch stays off.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        Host.waitFor("the server to stop") { !FtpService.isServiceWorkFtp(app) }
        assertFalse(switch.isChecked)
    }
}
