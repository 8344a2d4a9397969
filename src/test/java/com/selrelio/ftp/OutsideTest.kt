/*
 * Checks the parts of the app that reach outside the device. It covers the update check and
 * download against an UpdateServer, and dynamic-domain login and refresh against a DdnsServer. It
 * also covers parsing IPv6 addresses from a command's output, and the main screen's links and
 * network display. Each test starts its own servers, and tearDown stops them after Host.reset()
 * has closed the activities and services that might still use them. Results are read from toasts,
 * alert dialogs, started intents and the config SpUtils stores.
 */
package com.selrelio.ftp

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selrelio.ftp.model.FtpModel
import com.selrelio.ftp.service.FtpService
import com.selrelio.ftp.ui.activity.DynamicDomainActivity
import com.selrelio.ftp.ui.activity.FtpSConfigActivity
import com.selrelio.ftp.ui.activity.FtpServerActivity
import com.selrelio.ftp.ui.activity.TestActivity
import com.selrelio.ftp.utils.FileUtils
import com.selrelio.ftp.utils.GetIPv6Address
import com.selrelio.ftp.utils.SpUtils
import galnelio.ftp.R
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.DdnsServer
import stubs.UpdateServer

@RunWith(RobolectricTestRunner::class)
class OutsideTest {
    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until a test starts one. tearDown stops whichever servers exist.
     */
    private var updateServer: UpdateServer? = null
    private var ddns: DdnsServer? = null

    @After
    fun tearDown() {
        // Runs first, so activities and services are gone before the servers they talk to are
        // stopped.
        Host.reset()
        updateServer?.stop()
        ddns?.stop()
    }

    /** The update server with its own ftp_version.htm, or stubs/update-server's. */
    private fun updateServer(versionJson: String? = null) {
        // With no JSON, the shared folder is served as it is. Otherwise a new temporary folder
        // holds only the given file, written as GB2312 bytes.
        val folder = if (versionJson == null) File("stubs/update-server") else Files.createTempDirectory("update").toFile().also {
            File(it, "ftp_version.htm").writeBytes(versionJson.toByteArray(charset("GB2312")))
        }
        // Listens on port 443. The server is kept in the field so that the test or tearDown can
        // stop it.
        updateServer = UpdateServer(443, folder)
    }

    private fun updateDialog(): AlertDialog? {
        // Ends once any alert dialog has been shown. The latest dialog is returned, so the update
        // dialog must be the only one shown by then.
        Host.waitFor("the update check") { ShadowAlertDialog.getLatestAlertDialog() != null }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun newVersionOffersTheUpdateAndInstallsTheDownloadedApk() {
        updateServer()
        Host.launch(MainActivity::class.java)
        val dialog = updateDialog()!!
        // The dialog shows the server's content text. The "no" choice is visible here, unlike in
        // the forced update of the next test.
        assertEquals("新版本：修复了已知问题", dialog.findViewById<TextView>(R.id.tv_text).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_no).visibility)

        dialog.findViewById<View>(R.id.tv_go).performClick()
        var started: Intent? = null
        // The installer intent is started only after the download finishes in the background. The
        // wait therefore keeps polling nextStarted, which also drops permission requests.
        Host.waitFor("the installer") { started = Host.nextStarted(); started != null }
        val install = started!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is handed over as a content URI from the app's file provider. The saved copy
        // must have the same length as the file the server holds.
        assertEquals("content://galnelio.ftp.provider/app/ftp.apk", install.data.toString())
        assertEquals(File("stubs/update-server/ftp.apk").length(), File(FileUtils.getAppPath(), "ftp.apk").length())
    }

    @Test
    fun updateTypesSameVersionAndFailedDownload() {
        // upType 1 makes the update forced, and the apkurl points where the download cannot
        // succeed.
        updateServer("""{"content":"必须更新","version":"2.0","upType":"1","apkurl":"http://www.update-server.example:1/ftp.apk"}""")
        Host.launch(MainActivity::class.java)
        val forced = updateDialog()!!
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_no).visibility)
        assertFalse(shadowOf(forced).isCancelable)
        forced.findViewById<View>(R.id.tv_go).performClick()
        // The failed download shows an error toast. The forced dialog stays showing, since it
        // cannot be cancelled.
        Host.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "下载异常" }
        assertTrue(forced.isShowing)
        // Stopped before a second UpdateServer takes port 443.
        updateServer!!.stop()

        // Clears the recorded dialogs, so the null check below sees only what the second launch
        // shows.
        ShadowAlertDialog.reset()
        // Version 1.0 matches the label the app shows (V1.0 in smallScreensAndLinks), so no dialog
        // is expected.
        updateServer("""{"content":"","version":"1.0","upType":"0","apkurl":""}""")
        Host.launch(MainActivity::class.java)
        val end = System.currentTimeMillis() + 2000
        // A wait that can only end on time. Two seconds of looper and service rounds give the
        // check time to answer before the absence of a dialog is asserted, well inside waitFor's
        // ten-second limit.
        Host.waitFor("the check to have had time") { System.currentTimeMillis() > end }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun dynamicDomainLoginSavesTheAccountAndLogoutClearsTheFields() {
        // Port 60001. The account runs thirty days past today, so it is valid.
        ddns = DdnsServer(60001).apply { addAccount("me", "pw", LocalDate.now().plusDays(30)) }
        val settings = Host.launch(FtpServerActivity::class.java)
        settings.findViewById<View>(R.id.tv_dynamic_domain).performClick()
        // The click only records a start; launchStarted opens the requested activity and checks
        // its class.
        val screen = Host.launchStarted(DynamicDomainActivity::class.java)
        screen.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("域名和密码不能为空", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.et_domain_name).setText("me")
        screen.findViewById<EditText>(R.id.et_domain_pwd).setText("pw")
        screen.findViewById<View>(R.id.btn_login).performClick()
        // A successful login finishes the screen. The server then holds the address the app sent,
        // expanded to eight groups.
        Host.waitFor("the login") { screen.isFinishing }
        assertEquals("域名解析成功", ShadowToast.getTextOfLatestToast())
        assertEquals("2001:db8:1:2:0:0:0:10", ddns!!.address("me"))
        assertEquals("me", SpUtils.getFtpServerConfig().dynamicDomainName)
        assertEquals("pw", SpUtils.getFtpServerConfig().dynamicDomainPwd)

        // A fresh screen fills the saved name in asynchronously, hence the wait.
        val again = Host.launch(DynamicDomainActivity::class.java)
        val name = again.findViewById<EditText>(R.id.et_domain_name)
        Host.waitFor("the saved name") { name.text.toString() == "me" }
        again.findViewById<View>(R.id.btn_logout).performClick()
        Host.waitFor("the cleared fields") { name.text.isEmpty() && again.findViewById<EditText>(R.id.et_domain_pwd).text.isEmpty() }

        // Both links leave as intents whose data strings are read back: register carries an id
        // query, and help has a page of its own.
        again.findViewById<View>(R.id.tv_register).performClick()
        assertEquals("http://www.galnelio.com/ipv6reg.asp?myid=10001", Host.nextStarted()!!.dataString)
        again.findViewById<View>(R.id.tv_help).performClick()
        assertEquals("http://www.galnelio.com/ipv6help.asp", Host.nextStarted()!!.dataString)
    }

    @Test
    fun dynamicDomainAnswersShowTheirMessagesAndSaveNothing() {
        // One valid account and one whose end date has passed.
        ddns = DdnsServer(60001).apply {
            addAccount("me", "pw", LocalDate.now().plusDays(30))
            addAccount("old", "pw", LocalDate.of(2020, 1, 1))
        }
        val screen = Host.launch(DynamicDomainActivity::class.java)
        // Each login and password pair comes with the toast it must produce: a wrong password, an
        // unknown name, and the expired account, whose message gives its end date. Each case waits
        // for its own text, and the three texts differ, so a toast left from the case before
        // cannot end the wait.
        for ((login, message) in listOf("me" to "x" to "密码错误", "nobody" to "pw" to "域名错误", "old" to "pw" to "使用到期时间2020-01-01")) {
            screen.findViewById<EditText>(R.id.et_domain_name).setText(login.first)
            screen.findViewById<EditText>(R.id.et_domain_pwd).setText(login.second)
            screen.findViewById<View>(R.id.btn_login).performClick()
            Host.waitFor(message) { ShadowToast.getTextOfLatestToast() == message }
        }
        // None of the failures finishes the screen or stores a domain name.
        assertFalse(screen.isFinishing)
        assertEquals("", SpUtils.getFtpServerConfig().dynamicDomainName)
    }

    @Test
    fun addressListingsGiveEachGlobalAddressOnceInFull() {
        // Writes the lines to a temp file, has the app parse the output of cat on that file, and
        // returns the static string the parse fills.
        fun addresses(vararg lines: String): String {
            val listing = Files.createTempFile("ip", ".txt").toFile().apply { writeText(lines.joinToString("\n")) }
            GetIPv6Address.getIpv6Addr("cat " + listing.path)
            return GetIPv6Address.ipv6AddrString
        }
        // one interface's listing, with no loopback first, and "::" standing for five zero groups
        assertEquals("2001:db8:0:0:0:0:0:1", addresses("    inet6 2001:db8::1/64 scope global dynamic"))
        // An empty listing leaves the string empty.
        assertEquals("", addresses())
        // The loopback and link-scope lines are left out. Each global address is expanded to eight
        // groups, the repeated one is kept once, and the results are joined with & in the order
        // first seen.
        assertEquals("2001:db8:1:2:0:0:0:10&2001:db8:1:2:a8bb:ccff:fedd:1", addresses(
            "    inet6 ::1/128 scope host",
            "    inet6 2001:db8:1:2::10/64 scope global dynamic mngtmpaddr",
            "    inet6 2001:db8:1:2:a8bb:ccff:fedd:1/64 scope global temporary dynamic",
            "    inet6 2001:db8:1:2::10/64 scope global dynamic",
            "    inet6 fe80::a8bb:ccff:fedd:eeff/64 scope link"))
    }

    @Test
    fun serverStartRefreshesTheDynamicDomain() {
        ddns = DdnsServer(60001).apply { addAccount("me", "pw", LocalDate.now().plusDays(30)) }
        // Binding port 0 picks a free port. The socket is closed at once, so the server can take
        // the port.
        val port = ServerSocket(0).use { it.localPort }
        // Started directly with the dynamic domain turned on, the service logs in to the DDNS
        // server. The wait ends once the server has an address for the account.
        FtpService.startService(app, FtpModel().apply {
            this.port = "$port"; path = FileUtils.getRootPath()
            isDynamicDomain = true; dynamicDomainName = "me"; dynamicDomainPwd = "pw"
        })
        Host.waitFor("the domain") { ddns!!.address("me") != null }
        assertTrue(FtpService.isServiceWorkFtp(app))
    }

    @Test
    fun smallScreensAndLinks() {
        val main = Host.launch(MainActivity::class.java)
        val help = main.findViewById<TextView>(R.id.tv_help)
        // The help label carries the version text that updateTypesSameVersionAndFailedDownload
        // relies on.
        assertEquals("帮助 V1.0", help.text.toString())
        help.performClick()
        assertEquals("http://help.example/ftphelpv6.asp", Host.nextStarted()!!.dataString)

        // Under Robolectric the test screen reports no root access.
        main.findViewById<View>(R.id.mtb_test).performClick()
        val test = Host.launchStarted(TestActivity::class.java)
        assertEquals("是否有root权限:false", test.findViewById<TextView>(R.id.tv_root).text.toString())
        main.findViewById<View>(R.id.tv_set).performClick()
        Host.launchStarted(FtpSConfigActivity::class.java)

        // A connected Wi-Fi NetworkInfo. The type name the screen shows is set by reflection on
        // mTypeName.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        val image = main.findViewById<ImageView>(R.id.imageView)
        val icon = image.drawable
        // Tapping the content text reads the active network again. The text then shows its type,
        // and the image gets a different drawable.
        main.findViewById<View>(R.id.tv_content).performClick()
        assertEquals("workType=WIFI", main.findViewById<TextView>(R.id.tv_content).text.toString())
        assertNotSame(icon, image.drawable)
    }
}
