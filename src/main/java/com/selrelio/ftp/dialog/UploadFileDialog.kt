/*
 * Shows a dialog that browses local storage so the user can pick one file, pick a folder, or pick
 * and delete several entries, depending on which listener setter was called last. curPaths is a
 * stack of visited directories. getFileDir pushes a path and fills the adapter with its folders
 * and then its files, and onBackPath pops the top and redraws the entry beneath, whether from the
 * back button or the Back key. On a device with more than one storage volume, a "root" marker on
 * the stack stands for a list of volume roots instead of a directory. Confirming hands the
 * selection and the top of curPaths to every listener that is set, then dismisses the dialog.
 */
package com.selrelio.ftp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selrelio.ftp.adapter.PathSelectAdapter
import com.selrelio.ftp.model.DialogType
import com.selrelio.ftp.model.FileType
import com.selrelio.ftp.model.FtpClientModel
import com.selrelio.ftp.model.PathModel
import com.selrelio.ftp.utils.ToastUtils
import java.io.File
import java.text.Collator
import java.util.Collections
import java.util.Locale
import galnelio.ftp.R

/**
 * The setters return this so they can be chained before the dialog is shown. They must run before
 * initView, which reads dialogType, ftpClientModel, title and btnLeftTxt once.
 */
class UploadFileDialog : BaseDialogFragment() {
    private var onSelectFileClickListener: OnSelectFileClickListener? = null
    private var onSelectFolderClickListener: OnSelectFolderClickListener? = null

    //选择多个
    private var onSelectFileListClickListener: OnSelectFileListClickListener? = null
    /**
     * When set, its non-empty path is where browsing starts, and in Paths mode it decides whether
     * confirming passes the selected entries.
     */
    private var ftpClientModel: FtpClientModel? = null

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog!!.window
        super.onActivityCreated(savedInstanceState)
        window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context!!,
                android.R.color.transparent
            )
        )
        // The height is the visible display frame of the hosting activity, the area not covered by
        // system windows. If that height is 0, for example before layout, the dialog falls back to
        // MATCH_PARENT.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getContextRect(activity!!).let { if (it == 0) ViewGroup.LayoutParams.MATCH_PARENT else it })
        val mLayoutParams = window.attributes
        // A dim amount of 0 leaves the screen behind undimmed, and with the transparent background
        // only the layout itself is drawn.
        mLayoutParams.dimAmount = 0f
        window.attributes = mLayoutParams
    }

    /**
     * Returns the pixel height of the part of the activity window that system decorations leave
     * visible.
     */
    private fun getContextRect(context: Activity): Int {
        val outRect = Rect()
        val window = context.window
        val decorView = window.decorView
        decorView.getWindowVisibleDisplayFrame(outRect)
        return outRect.height()
    }

    private lateinit var tvBack: TextView
    lateinit var mAdapter: PathSelectAdapter
    private lateinit var tvPath: TextView
    /**
     * A stack of visited paths, outermost first, whose last entry is the folder on screen. A
     * "root" entry stands for the volume list.
     */
    private lateinit var curPaths: MutableList<String>
    private var title: String = ""
    private lateinit var tvTitle: TextView

    var tvSelectAll: TextView? = null
    var tvSelectReverse: TextView? = null
    /**
     * The default label for the confirm button, replaced by setBtnLeftTxt.
     */
    private var btnLeftTxt: String = "确认"

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "CheckResult")
    override fun initView(dialog: Dialog) {
        // Runs before mAdapter is assigned. This works because its click handlers read mAdapter
        // only when tapped, after initView has finished.
        initSelectPaths()
        // Must exist before getFileDir or getMoreSdcardDir below touches it.
        curPaths = mutableListOf()
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)

        mAdapter = PathSelectAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.data[position]
            // In File mode, tapping a file makes it the single selected entry by clearing every
            // other flag. Tapping a folder opens it in any mode, and file taps in the other modes
            // do nothing here.
            if (dialogType == DialogType.File && !model.isFolder) {
                mAdapter.data.forEach {
                    it.isSelect = false
                }
                model.isSelect = true
                mAdapter.notifyDataSetChanged()
            } else if (model.isFolder) {
                getFileDir(model.path)
            }
        }
        mAdapter.dialogType = dialogType
        rv.adapter = mAdapter
        tvBack = dialog.findViewById(R.id.tv_back)
        tvBack.setOnClickListener {
            onBackPath()
        }
        tvTitle = findDialogViewById(R.id.tv_title)
        tvTitle.text = title
        tvPath = findDialogViewById(R.id.tv_path)
        val tvCancel: TextView = findDialogViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { this.dismissDialog() }
        val tvSelect: TextView = findDialogViewById(R.id.tv_select)
        tvSelect.text = btnLeftTxt
        // Each listener that is set fires in turn. A setter replaces dialogType but keeps earlier
        // listeners, so more than one can fire.
        tvSelect.setOnClickListener {
            if (onSelectFileClickListener != null) {
                // find returns null when no entry is selected, and that null is passed on as is.
                onSelectFileClickListener?.onSelectFileClick(mAdapter.data.find { it.isSelect })
            }
            if (onSelectFolderClickListener != null) {
                onSelectFolderClickListener?.onSelectFolderClick(curPaths.last())
            }
            if (onSelectFileListClickListener != null) {
                //当前路径和客户端配置的路径匹配表示选择下载
                val modelList: MutableList<PathModel> = mutableListOf()
                // Selected entries are collected only while the client's configured path is on the
                // stack. Otherwise an empty list goes out, together with a toast naming the
                // current folder.
                if (curPaths.contains(ftpClientModel?.path)) {
                    mAdapter.data.forEach {
                        if (it.isSelect) {
                            modelList.add(it)
                        }
                    }
                } else {
                    ToastUtils.show( requireActivity(), "已经选择为下载目录${curPaths.last()}")
                }
                // downloadPath is always the folder on screen when confirm is tapped.
                onSelectFileListClickListener?.onSelectFileListCLick(modelList, curPaths.last())
            }
            this.dismissDialog()
        }
        // Browsing starts at the client's non-empty path when a client is set, and at the primary
        // external storage root otherwise.
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        var initPath = externalStorageDirectory.absolutePath
        if (ftpClientModel != null) {
            if (!TextUtils.isEmpty(ftpClientModel!!.path)) {
                initPath = ftpClientModel!!.path
            }
            // With a client, the ancestor chain is built first so that Back can walk upward from
            // the client path.
            initCurPaths(initPath)
            getFileDir(initPath)
        } else if (!getMoreSdcardDir()) {
            getFileDir(initPath)
        }
        // Only the key-up event is acted on. It is consumed when a level was popped, and not
        // consumed when the stack had a single entry.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                lastTime = System.currentTimeMillis()
                return@setOnKeyListener onBackPath()
            } else {
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Builds "root", then each ancestor, then initPath, stopping below /storage/emulated, or at
     * "/" for a path outside it. For example, "/storage/emulated/0/Download" gives ["root",
     * "/storage/emulated/0", "/storage/emulated/0/Download"]. "root" stays only on a device with
     * several storage volumes, where getMoreSdcardDir can draw it.
     */
    private fun initCurPaths(initPath: String) {
        curPaths.clear()
        curPaths.add("root")
        // The parent is inserted at index 1 after initPath is appended, and each further ancestor
        // also goes in at index 1. This leaves the list ordered from outermost to innermost.
        var p = File(initPath).parent
        curPaths.add(initPath)
        curPaths.add(1, p)
        while (p != "/storage/emulated") {
            val pm = File(p).parent
            if (pm == "/storage/emulated" || pm == null) {
                break
            }
            p = pm
            curPaths.add(1, p)
        }
        if (context!!.getExternalFilesDirs(Environment.MEDIA_MOUNTED).size < 2) curPaths.remove("root")
    }

    var lastTime = 0L

    /**
     * Only in Paths mode are the delete and select bars shown and wired. In the other modes they
     * keep the visibility set in the layout.
     */
    private fun initSelectPaths() {
        val llDel = findDialogViewById<LinearLayout>(R.id.ll_del)
        val llSelect = findDialogViewById<LinearLayout>(R.id.ll_select)

        if (DialogType.Paths == dialogType) {
            llDel.visibility = View.VISIBLE
            llSelect.visibility = View.VISIBLE
            tvSelectAll = findDialogViewById(R.id.tv_selectAll)
            // isSelected true means the next tap selects every entry. Each tap applies the current
            // flag to all entries and then flips both the flag and the label, so the second tap
            // clears everything.
            tvSelectAll!!.isSelected = true
            tvSelectReverse = findDialogViewById(R.id.tv_selectReverse)

            tvSelectAll!!.setOnClickListener {
                val flag = tvSelectAll!!.isSelected
                mAdapter.data.forEach {
                    it.isSelect = flag
                }
                mAdapter.notifyDataSetChanged()
                tvSelectAll!!.text = if (!flag) "全选" else "全不选"
                tvSelectAll!!.isSelected = !flag
            }

            // Flips each entry on its own, so with two of five entries selected the other three
            // become selected.
            tvSelectReverse?.setOnClickListener {
                mAdapter.data.forEach {
                    it.isSelect = !it.isSelect
                }
                mAdapter.notifyDataSetChanged()
            }

            llDel.setOnClickListener {
                val models: MutableList<PathModel> = mutableListOf()
                mAdapter.data.forEach {
                    if (it.isSelect) {
                        models.add(it)
                    }
                }
                // Files are deleted directly. Folders are emptied first, because File.delete
                // removes only an empty directory.
                try {
                    models.forEach { model ->
                        val f = File(model.path)
                        if (f.isFile) {
                            f.delete()
                        } else {
                            deleteDirectoryFiles(f)
                            f.delete()
                        }
                    }
                    // Success is judged by whether any chosen path still exists, because delete
                    // reports failure by returning false rather than by throwing.
                    ToastUtils.show(activity, if (models.any { File(it.path).exists() }) "删除失败" else "删除成功")
                    // Relists the current folder so that deleted entries disappear.
                    getFileDir(curPaths.last())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(activity, "删除失败")
                }
            }
        }
    }

    /**
     * Deletes the files and folders at every depth below directory. The caller deletes directory
     * itself.
     */
    private fun deleteDirectoryFiles(directory: File?) {
        if (directory != null && directory.exists() && directory.isDirectory) {
            if (directory.exists() && directory.isDirectory) {
                for (file in directory.listFiles()) {
                    if (file.isFile) {
                        file.delete()
                    } else if (file.isDirectory) {
                        deleteDirectoryFiles(file)
                        file.delete()
                    }
                }
            }
        } else {
            Log.d("ZLog", "deleteFileByDirectory directory is null")
        }
    }

    //判断是否多个根存储卡
    private fun getMoreSdcardDir(): Boolean {
        // Returns true after listing one entry per storage volume. On a single-volume device it
        // returns false and changes nothing.
        val externalFilesDirs = context!!.getExternalFilesDirs(Environment.MEDIA_MOUNTED)
        if (externalFilesDirs.size > 1) {
            // Redrawing the list on Back finds the marker already there.
            if (!curPaths.contains("root")) curPaths.add("root")
            // Overrides the visibility that getFileDir set just before, because the volume list is
            // the top level.
            tvBack.visibility = View.GONE
            val externalFilesModels: MutableList<PathModel> = mutableListOf()
            for (externalFilesDir in externalFilesDirs) {
                val model = PathModel()
                // Strips the app-specific suffix to get the volume root. For example,
                // "/storage/emulated/0/Android/data/com.selrelio.ftp/files/mounted" becomes
                // "/storage/emulated/0".
                val volumePath = externalFilesDir!!.path.replace("/Android/data/com.selrelio.ftp/files/mounted", "")
                model.path = volumePath
                val file = File(volumePath)
                model.name = file.name
                model.lastModified = file.lastModified()
                model.fileType = (if (file.isDirectory) FileType.FOLDER else FileType.FILE).name
                externalFilesModels.add(model)
            }
            mAdapter.setNewInstance(
                externalFilesModels
            )
            return true
        }
        return false
    }

    private fun getFileDir(filePath: String?) {
        // A path already on the stack is not pushed again, so returning to it through onBackPath
        // adds no duplicate.
        if (!curPaths.contains(filePath)) {
            curPaths.add(filePath!!)
        }
        // The back button shows only when there is a level below the top to return to.
        if (curPaths.size > 1) {
            tvBack.visibility = View.VISIBLE
        } else {
            tvBack.visibility = View.GONE
        }
        if ("root" == filePath) {
            getMoreSdcardDir()
            return
        }
        tvPath.text = filePath
        val models: MutableList<PathModel> = mutableListOf()
        val modelFiles: MutableList<PathModel> = mutableListOf()
        // listFiles returns null for a folder that cannot be read, which then shows as an empty
        // list.
        val files = File(filePath).listFiles()
        if (files != null) {
            for (f in files) {
                val model = PathModel()
                model.name = f.name
                model.path = f.path
                model.lastModified = f.lastModified()
                model.fileType = (if (f.isDirectory) FileType.FOLDER else FileType.FILE).name
                if (f.isDirectory) {
                    modelFiles.add(model)
                } else {
                    model.size = f.length()
                    models.add(model)
                }
            }
        }

        // Folders and files are sorted by name separately, using a Chinese-locale collator, and
        // then the files are appended after the folders.
        Collections.sort(modelFiles) { o1, o2 ->
            Collator.getInstance(Locale.CHINA).compare(o1?.name, o2?.name)
        }
        Collections.sort(models) { o1, o2 ->
            Collator.getInstance(Locale.CHINA).compare(o1?.name, o2?.name)
        }
        modelFiles.addAll(models)
        mAdapter.setNewInstance(
            modelFiles
        )
    }

    /**
     * Returns true when a level was popped and the new top redrawn. With one entry left it returns
     * false and leaves the stack unchanged.
     */
    fun onBackPath(): Boolean {
        if (curPaths.size > 1) {
            curPaths.removeLast()
            getFileDir(curPaths.last())
            return true
        } else {
            return false
        }
    }


    /**
     * Each of the three listener setters also sets dialogType, so the last one called decides the
     * mode.
     */
    fun setOnSelectFileClickListener(onSelectFileClickListener: OnSelectFileClickListener?): UploadFileDialog {
        this.dialogType = DialogType.File
        this.onSelectFileClickListener = onSelectFileClickListener
        return this
    }

    fun setOnSelectFolderClickListener(onSelectFolderClickListener: OnSelectFolderClickListener?): UploadFileDialog {
        this.dialogType = DialogType.Directory
        this.onSelectFolderClickListener = onSelectFolderClickListener
        return this
    }

    /**
     * Read only while the view is built, and the adapter receives its own copy then, so a change
     * made afterwards does not reach the screen.
     */
    var dialogType: DialogType = DialogType.File


    fun setOnSelectFileListClickListener(onSelectFileListClickListener: OnSelectFileListClickListener?): UploadFileDialog {
        this.dialogType = DialogType.Paths
        this.onSelectFileListClickListener = onSelectFileListClickListener
        return this
    }

    fun setFtpClientModel(ftpClientModel: FtpClientModel): UploadFileDialog {
        this.ftpClientModel = ftpClientModel
        return this
    }

    fun setTitle(title: String): UploadFileDialog {
        this.title = title
        return this
    }

    fun setBtnLeftTxt(btnLeftTxt: String): UploadFileDialog {
        this.btnLeftTxt = btnLeftTxt
        return this
    }


    interface OnSelectFileClickListener {
        fun onSelectFileClick(pathModel: PathModel?)
    }

    interface OnSelectFolderClickListener {
        fun onSelectFolderClick(path: String)
    }

    interface OnSelectFileListClickListener {
        /**
         * paths holds the selected entries and may be empty. downloadPath is the folder that was
         * on screen.
         */
        fun onSelectFileListCLick(paths: MutableList<PathModel>, downloadPath: String?)
    }

    /**
     * This layout must provide every view id that initView and initSelectPaths look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_upload_file
    }
}
