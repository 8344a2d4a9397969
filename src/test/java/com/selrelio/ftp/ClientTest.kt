/*
 * Runs the FTP client screens end to end against the app's own FtpService. Each test gets fresh
 * temporary folders: served, which the service shares on a free port, and local, the client's save
 * folder; @After resets Host. The helpers build client models that point at that server, read
 * saved rows straight from the database, open the browser once its four top entries are listed,
 * and tick rows by name. The tests cover the saved-server list, the add and edit form, browsing,
 * edit mode, delete, download, upload and the local path picker.
 */
package com.selrelio.ftp

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrelio.ftp.db.DbHelper
import com.selrelio.ftp.dialog.ListDialog
import com.selrelio.ftp.dialog.UploadPhoneFileDialog
import com.selrelio.ftp.model.FtpClientModel
import com.selrelio.ftp.model.FtpModel
import com.selrelio.ftp.service.FtpService
import com.selrelio.ftp.ui.activity.FtpClientActivity
import com.selrelio.ftp.ui.activity.FtpClientAddActivity
import com.selrelio.ftp.ui.activity.FtpClientListActivity
import com.selrelio.ftp.ui.activity.PathSelectActivity
import com.selrelio.ftp.utils.FileUtils
import galnelio.ftp.R
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClientTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val served: File = Files.createTempDirectory("served").toFile()
    private val local: File = Files.createTempDirectory("local").toFile()
    /**
     * Binding port 0 gets a free port from the OS; closing the socket at once frees the number for
     * the server to use.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val dao get() = DbHelper.getDatabase(app).ftpClientDao()

    @Before
    fun serve() {
        // These names make the expected order show folders first and then names alphabetically:
        // adir, zdir, a.txt, b.txt.
        File(served, "zdir").mkdirs()
        File(served, "zdir/inner.txt").writeText("inner")
        File(served, "adir").mkdirs()
        File(served, "b.txt").writeText("bb")
        File(served, "a.txt").writeText("a")
        // Only port and path are set; everything else in FtpModel keeps its defaults.
        FtpService.startService(app, FtpModel().apply { port = "${this@ClientTest.port}"; path = served.path })
        Host.runServices()
    }

    @After
    fun tearDown() = Host.reset()

    private fun server(edit: FtpClientModel.() -> Unit = {}) = FtpClientModel().apply {
        // Every client model saves into local; edit runs last, so a test can override any of
        // these.
        addr = "127.0.0.1"; port = "${this@ClientTest.port}"; path = local.path; edit()
    }

    /**
     * Reads ftp_client with raw SQL, taking only _id and ftpName; the other fields of each model
     * stay at their defaults.
     */
    private fun savedRows(): List<FtpClientModel> = Host.background {
        val rows = mutableListOf<FtpClientModel>()
        DbHelper.getDatabase(app).query("select _id, ftpName from ftp_client", null).use {
            while (it.moveToNext()) rows.add(FtpClientModel().apply { _id = it.getInt(0); ftpName = it.getString(1) })
        }
        rows
    }

    private fun browse(model: FtpClientModel = server()): FtpClientActivity {
        val intent = Intent(app, FtpClientActivity::class.java).putExtra("FtpClientModel", model)
        val browser = Host.launch(FtpClientActivity::class.java, intent)
        // The four entries are the top of served, so seeing them means the login and the listing
        // have finished.
        Host.waitFor("the listing") { browser.mAdapter.data.size == 4 }
        return browser
    }

    private fun FtpClientActivity.names() = mAdapter.data.map { it.name }
    private fun FtpClientActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * A row is looked up by its name, so each tick lands on the named entry whatever the sort
     * order.
     */
    private fun FtpClientActivity.tick(vararg names: String) = names.forEach { name ->
        Host.row(mBinding.recyclerView, this.names().indexOf(name)).findViewById<CheckBox>(R.id.checkbox).performClick()
    }

    @Test
    fun savedServersListOpensAddsEditsAndDeletes() {
        // The empty ftpName checks that the list falls back to the address as the row's name.
        Host.background { dao.insert(server { ftpName = "" }); dao.insert(server { ftpName = "home" }) }
        val list = Host.launch(FtpClientListActivity::class.java)
        Host.waitFor("the rows") { list.mAdapter.data.size == 2 }
        val rows = list.mBinding.recyclerView
        assertEquals("127.0.0.1", Host.row(rows, 0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("home", Host.row(rows, 1).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(local.path, Host.row(rows, 1).findViewById<TextView>(R.id.tv_path).text.toString())

        (Host.row(rows, 2) as android.view.ViewGroup).getChildAt(0).performClick()
        // Row 2 follows the two saved servers; clicking its first child starts an activity without
        // a FtpClientModel extra, which is the add case.
        assertFalse(Host.nextStarted()!!.hasExtra("FtpClientModel"))
        // A plain click on a saved row opens the browser with that row's model.
        Host.row(rows, 1).performClick()
        val opened = Host.nextStarted()!!
        assertEquals(FtpClientActivity::class.java.name, opened.component!!.className)
        assertEquals("home", (opened.getSerializableExtra("FtpClientModel") as FtpClientModel).ftpName)

        // A long press opens a ListDialog whose first item starts an activity with the row's
        // model, the edit case.
        Host.row(rows, 1).performLongClick()
        val menu = Host.dialog(list, ListDialog::class.java).dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        Host.row(menu, 0).performClick()
        assertEquals("home", (Host.nextStarted()!!.getSerializableExtra("FtpClientModel") as FtpClientModel).ftpName)

        Host.row(rows, 0).performLongClick()
        val menu2 = Host.dialog(list, ListDialog::class.java).dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The second menu item is the delete entry, checked by its label before it is clicked.
        assertEquals("删除", (Host.row(menu2, 1) as TextView).text.toString())
        Host.row(menu2, 1).performClick()
        // The delete is asynchronous, hence the wait; the unnamed row goes and home remains.
        Host.waitFor("the row to go") { list.mAdapter.data.size == 1 }
        assertEquals("home", list.mAdapter.data[0].ftpName)
    }

    @Test
    fun addFormRefusesEmptyFieldsThenInsertsAndEditUpdates() {
        val form = Host.launch(FtpClientAddActivity::class.java)
        // A new form starts with anonymous ticked, which hides the user rows.
        Host.waitFor("the form") { form.mBinding.cbAnon.isChecked }
        assertEquals(View.GONE, (form.findViewById<View>(R.id.et_username).parent as View).visibility)
        // Saving with no address shows the address toast and stores nothing; then an address with
        // an empty port shows the port toast.
        form.mBinding.mbtnSave.performClick()
        Host.waitFor("the address toast") { ShadowToast.getTextOfLatestToast() == "请输入正确的域名/IP" }
        form.findViewById<EditText>(R.id.et_addr).setText("127.0.0.1")
        form.findViewById<EditText>(R.id.et_port).setText("")
        form.mBinding.mbtnSave.performClick()
        Host.waitFor("the port toast") { ShadowToast.getTextOfLatestToast() == "请输入正确的端口号" }
        form.findViewById<EditText>(R.id.et_port).setText("$port")
        form.findViewById<EditText>(R.id.et_name).setText("nas")
        // Unticking anonymous brings the user rows back, so a user name can be typed.
        form.mBinding.cbAnon.performClick()
        Host.waitFor("the user rows") { (form.findViewById<View>(R.id.et_username).parent as View).visibility == View.VISIBLE }
        form.findViewById<EditText>(R.id.et_username).setText("user")
        form.mBinding.mbtnSave.performClick()
        // A valid save closes the form, and single() proves that exactly one row was inserted.
        Host.waitFor("the form to close") { form.isFinishing }
        val saved = savedRows().single()
        assertEquals("nas", saved.ftpName)

        // Passing the saved _id makes the form update that row instead of inserting one, so there
        // is still a single row, now named office.
        val edited = server { _id = saved._id; ftpName = "nas" }
        val edit = Host.launch(FtpClientAddActivity::class.java,
            Intent(app, FtpClientAddActivity::class.java).putExtra("FtpClientModel", edited))
        Host.waitFor("the edited name") { edit.findViewById<EditText>(R.id.et_name).text.toString() == "nas" }
        edit.findViewById<EditText>(R.id.et_name).setText("office")
        edit.mBinding.mbtnSave.performClick()
        Host.waitFor("the form to close") { edit.isFinishing }
        assertEquals("office", savedRows().single().ftpName)
    }

    @Test
    fun browserListsFoldersFirstEntersGoesBackAndRefreshes() {
        val browser = browse()
        // Folders come before files, and each group is sorted by name.
        assertEquals(listOf("adir", "zdir", "a.txt", "b.txt"), browser.names())
        val desc = Host.row(browser.mBinding.recyclerView, 3).findViewById<TextView>(R.id.tv_desc).text.toString()
        // The description is the modification time followed by the size; b.txt holds two bytes, so
        // FileSizeUtil gives 2B.
        assertTrue(desc, desc.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d    2B")))

        // Row 1 is zdir; entering it lists its one file and puts the folder's name in the title.
        Host.row(browser.mBinding.recyclerView, 1).performClick()
        Host.waitFor("the folder") { browser.names() == listOf("inner.txt") }
        assertEquals("zdir", browser.mBinding.tvTitle.text.toString())

        // Back inside a folder climbs to the parent; at the top it finishes the activity.
        browser.onBackPressed()
        Host.waitFor("the top") { browser.names().size == 4 }
        // A file added on the server appears only after the refresh button reloads the listing.
        File(served, "new.txt").writeText("n")
        browser.click(R.id.tv_refresh)
        Host.waitFor("the refreshed list") { browser.names().contains("new.txt") }
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun browserTellsWhenTheLoginFails() {
        // The server refuses the login of user nobody, and the browser shows the
        // connection-failure toast.
        val intent = Intent(app, FtpClientActivity::class.java).putExtra("FtpClientModel", server { isAnon = false; username = "nobody"; password = "x" })
        Host.launch(FtpClientActivity::class.java, intent)
        Host.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "连接FTP服务失败" }
    }

    @Test
    fun longPressEntersEditModeWithSelectAllReverseAndCancel() {
        val browser = browse()
        val editBar = browser.findViewById<View>(R.id.ll_edit)
        Host.waitFor("the edit bar to hide") { editBar.visibility == View.GONE }
        // A long press enters edit mode and ticks the pressed row, here index 2, a.txt.
        Host.row(browser.mBinding.recyclerView, 2).performLongClick()
        Host.waitFor("edit mode") { editBar.visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true, false), browser.mAdapter.data.map { it.isSelect })

        // Select-all toggles: the first click ticks every row and changes its label, and the
        // second unticks them all.
        browser.click(R.id.tv_selectAll)
        assertTrue(browser.mAdapter.data.all { it.isSelect })
        Host.waitFor("the label") { browser.findViewById<TextView>(R.id.tv_selectAll).text.toString() == "全不选" }
        browser.click(R.id.tv_selectAll)
        assertTrue(browser.mAdapter.data.none { it.isSelect })
        browser.tick("adir")
        // Reverse flips each entry's tick, so only adir ends up unticked.
        browser.click(R.id.tv_selectReverse)
        assertEquals(listOf(false, true, true, true), browser.mAdapter.data.map { it.isSelect })
        // Scrolling through recycles and rebinds the rows; the assertion checks that the ticks
        // survive it.
        Host.scrollThrough(browser.mBinding.recyclerView)
        assertEquals(listOf(false, true, true, true), browser.mAdapter.data.map { it.isSelect })

        // Cancel leaves edit mode, clears every tick and keeps the browser open.
        browser.click(R.id.tv_cancel)
        Host.waitFor("the edit bar to hide") { editBar.visibility == View.GONE }
        assertTrue(browser.mAdapter.data.none { it.isSelect })
        assertFalse(browser.isFinishing)
    }

    @Test
    fun deleteRemovesTickedFilesAndFoldersFromTheServer() {
        val browser = browse()
        // zdir still holds inner.txt, so this also checks that a folder is deleted together with
        // its content.
        browser.tick("zdir", "a.txt")
        browser.click(R.id.tv_delete)
        Host.waitFor("the refreshed list") { browser.names() == listOf("adir", "b.txt") }
        assertFalse(File(served, "zdir").exists())
        assertFalse(File(served, "a.txt").exists())
    }

    @Test
    fun downloadKeepsRemotePathsUnderTheSavedFolder() {
        val browser = browse()
        browser.tick("zdir", "b.txt")
        browser.click(R.id.tv_download)
        // The download recreates zdir under local with its file; checking b.txt for length 2 waits
        // until the whole file is written.
        Host.waitFor("the files") { File(local, "zdir/inner.txt").exists() && File(local, "b.txt").length() == 2L }
        assertEquals("inner", File(local, "zdir/inner.txt").readText())
    }

    @Test
    fun uploadSendsTickedLocalFilesAndFoldersToTheCurrentFolder() {
        File(local, "photos").mkdirs()
        File(local, "photos/p1.jpg").writeText("p1")
        File(local, "up.txt").writeText("up")
        // A plain file named adir collides with the server's adir folder, so its upload is
        // expected to fail.
        File(local, "adir").writeText("a file named like a server folder")
        // gone.txt is deleted from the dialog before the upload.
        File(local, "gone.txt").writeText("g")
        val browser = browse()
        // The long press ticks zdir, and the download copies it into local, so the upload dialog
        // later also lists a zdir.
        Host.row(browser.mBinding.recyclerView, browser.names().indexOf("zdir")).performLongClick()
        browser.click(R.id.tv_download)
        Host.waitFor("the download") { File(local, "zdir/inner.txt").exists() && !browser.viewModel.isEditObservable.get() }
        // the download left the session in zdir: leaving a folder shows the top again
        Host.row(browser.mBinding.recyclerView, 0).performClick()
        // Row 0 is the server's empty adir; going back from it returns to the four top entries.
        Host.waitFor("the empty folder") { browser.names().isEmpty() }
        browser.onBackPressed()
        Host.waitFor("the top") { browser.names().size == 4 }
        // The add button opens the upload dialog on the saved folder.
        browser.click(R.id.fab_add)
        val dialog = Host.dialog(browser, UploadPhoneFileDialog::class.java)
        val window = dialog.dialog!!
        val files = window.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(local.path, window.findViewById<TextView>(R.id.tv_path).text.toString())
        // photos and zdir are folders; adir, gone.txt and up.txt are files; each group is sorted
        // by name.
        assertEquals(listOf("photos", "zdir", "adir", "gone.txt", "up.txt"), dialog.mAdapter.data.map { it.name })

        window.findViewById<View>(R.id.tv_selectAll).performClick()
        assertTrue(dialog.mAdapter.data.all { it.isSelect })
        assertEquals("全不选", window.findViewById<TextView>(R.id.tv_selectAll).text.toString())
        // After select-all, reverse clears every tick; ticking row 3, gone.txt, and pressing
        // delete removes that local file.
        window.findViewById<View>(R.id.tv_selectReverse).performClick()
        Host.row(files, 3).findViewById<CheckBox>(R.id.checkbox).performClick()
        window.findViewById<View>(R.id.ll_del).performClick()
        assertFalse(File(local, "gone.txt").exists())
        assertEquals(listOf("photos", "zdir", "adir", "up.txt"), dialog.mAdapter.data.map { it.name })

        // Ticks photos, adir and up.txt by index in the list without gone.txt, leaving zdir out.
        listOf(0, 2, 3).forEach { Host.row(files, it).findViewById<CheckBox>(R.id.checkbox).performClick() }
        Host.scrollThrough(files)
        assertEquals(listOf(true, false, true, true), dialog.mAdapter.data.map { it.isSelect })
        window.findViewById<View>(R.id.tv_select).performClick()
        // The wait needs up.txt listed and more than one toast, so that the message about adir has
        // been shown.
        Host.waitFor("the upload") { "up.txt" in browser.names() && !browser.isFinishing && ShadowToast.shownToastCount() > 1 }
        // A folder is uploaded with its content into the current remote folder; the adir file
        // fails and is named in the last toast.
        assertEquals("p1", File(served, "photos/p1.jpg").readText())
        assertEquals("up", File(served, "up.txt").readText())
        assertEquals("adir文件上传失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun uploadDialogOutsideTheSavedFolderPicksTheDownloadFolder() {
        val picked = File(FileUtils.getRootPath())
        // With an empty saved path, the dialog's select picks FileUtils.getRootPath as the
        // download folder and shows it in a toast.
        val browser = browse(server { path = "" })
        browser.click(R.id.fab_add)
        Host.dialog(browser, UploadPhoneFileDialog::class.java).dialog!!.findViewById<View>(R.id.tv_select).performClick()
        Host.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "已经选择为下载目录" + picked.path }
        browser.tick("b.txt")
        browser.click(R.id.tv_download)
        // The download then lands in the picked folder rather than in local.
        Host.waitFor("the file") { File(picked, "b.txt").exists() }
    }

    @Test
    fun pathSelectListsEntersClimbsAndSelects() {
        val root = File(FileUtils.getRootPath())
        // song.mp3 is a file, and the picker lists only folders, so music is its single entry.
        File(root, "music/rock").mkdirs()
        File(root, "song.mp3").writeText("not a folder")
        val screen = Host.launch(PathSelectActivity::class.java)
        assertEquals(listOf("music"), screen.mAdapter.data.map { it.name })
        // Entering music updates the path label and lists its subfolder, rock.
        Host.row(screen.mRecyclerView, 0).performClick()
        assertEquals(File(root, "music").path, screen.tvPath.text.toString())
        assertEquals(listOf("rock"), screen.mAdapter.data.map { it.name })
        // Select reports the current folder as the chosen path.
        screen.findViewById<View>(R.id.tv_select).performClick()
        assertEquals("选择路径" + File(root, "music").path, ShadowToast.getTextOfLatestToast())
        // Back climbs to the root instead of closing the screen.
        screen.onBackPressed()
        assertEquals(root.path, screen.tvPath.text.toString())
    }
}
