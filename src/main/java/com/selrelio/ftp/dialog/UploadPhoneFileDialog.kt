/*
 * A dialog fragment that browses the phone's local storage and lets the user pick a single file,
 * the current folder, or several entries, depending on which listener setter was called last.
 * curPaths works as a stack of visited directories, and its last entry is the one shown.
 * getFileDir pushes a path and relists it, while onBackPath pops the stack and relists the new
 * top; both the back button and the back key go through onBackPath. Callers chain setters before
 * the dialog is shown, because initView reads dialogType and savedCurPaths when it builds the
 * views.
 */
package com.selrelio.ftp.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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

class UploadPhoneFileDialog : BaseDialogFragment() {

    private var ftpClientModel: FtpClientModel? = null
    private lateinit var tvBack: TextView
    private lateinit var tvPath: TextView
    /**
     * Stack of visited directories, created in initView. onDismiss and the confirm button read
     * last() from it, so they depend on initView having run.
     */
    private lateinit var curPaths: MutableList<String>
    /**
     * Stack handed in by setCurPhonePaths. When it is non-empty, initView replays it instead of
     * opening the start directory.
     */
    private val savedCurPaths = mutableListOf<String>() //多队列文件夹
    lateinit var mAdapter: PathSelectAdapter
    private var title = ""
    private var btnLeftTxt = "确认"
    var lastTime: Long = 0
    private lateinit var tvTitle: TextView

    override fun getLayoutId(): Int = R.layout.dialog_fragment_upload_file

    /**
     * Makes the window transparent and full width, with its height set to the host activity's
     * visible frame and no background dimming. If that height is 0, it falls back to MATCH_PARENT.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog!!.window!!
        super.onActivityCreated(savedInstanceState)
        window.setBackgroundDrawable(ContextCompat.getDrawable(context!!, android.R.color.transparent))
        val contextRect = getContextRect(activity!!)
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (contextRect == 0) ViewGroup.LayoutParams.MATCH_PARENT else contextRect
        )
        val params = window.attributes
        params.dimAmount = 0f
        window.attributes = params
    }

    /**
     * Passes the final stack to the file-list listener, so a caller can feed it back through
     * setCurPhonePaths and reopen at the same folder.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (onSelectFileListClickListener != null) {
            onSelectFileListClickListener?.apply {
                onCurPathCallBack(curPaths)
            }
        }
    }

    /**
     * Returns the height in pixels of the activity's visible display frame, which excludes system
     * decorations that cover the window.
     */
    private fun getContextRect(activity: Activity): Int {
        val rect = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    var dialogType: DialogType = DialogType.File

    override fun initView(dialog: Dialog) {
        // Runs before mAdapter is assigned. Its click lambdas only use mAdapter when tapped, and
        // by then the adapter exists.
        initSelectPaths()
        curPaths = arrayListOf()
        val rvMain = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        mAdapter = PathSelectAdapter()
        // In File mode, tapping a file leaves it as the only selected entry. In every mode,
        // tapping a folder navigates into it; in other modes, tapping a file does nothing in this
        // listener.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (dialogType == DialogType.File && item.isFolder.not()) {
                mAdapter.data.forEach {
                    it.isSelect = false
                }
                item.isSelect = true
                mAdapter.notifyDataSetChanged()
            } else if (item.isFolder) {
                getFileDir(item.path)
            }
        }
        mAdapter.dialogType = dialogType
        rvMain.adapter = mAdapter
        tvBack = dialog.findViewById(R.id.tv_back)
        tvBack.setOnClickListener {
            onBackPath()
        }
        tvTitle = findDialogViewById(R.id.tv_title)
        tvTitle.text = title
        tvPath = findDialogViewById(R.id.tv_path)
        val tvCancel: TextView = findDialogViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismissDialog()
        }
        tvCancel.text = "服务器"
        val tvSelect: TextView = findDialogViewById(R.id.tv_select)
        tvSelect.text = btnLeftTxt
        // Calls every listener that has been set, so if more than one setter ran, several
        // callbacks fire for the same tap.
        tvSelect.setOnClickListener {
            onSelectFileClickListener?.apply {
                onSelectFileClick(mAdapter.data.find { it.isSelect })
            }
            onSelectFolderClickListener?.apply {
                onSelectFolderClick(curPaths.last())
            }
            if (onSelectFileListClickListener != null) {
                val arrayList = arrayListOf<PathModel>()
                // Selected entries are sent only while the stack contains the model's path. For
                // example, with path /sdcard/Download and the stack [/sdcard/Download,
                // /sdcard/Download/a], the selections go out. With a null or empty path, the stack
                // starts at the storage root, so a toast is shown and an empty list is sent
                // together with the current directory.
                if (curPaths.contains(ftpClientModel?.path)) {
                    mAdapter.data.forEach {
                        if (it.isSelect)
                            arrayList.add(it)
                    }
                } else {
                    ToastUtils.show(requireActivity(), "已经选择为下载目录" + curPaths.last())
                    arrayList.clear()
                }
                onSelectFileListClickListener?.apply {
                    onSelectFileListCLick(arrayList, curPaths.last())
                }
            }
            dismissDialog()
        }
        // The start directory is the model's path when it is non-empty, otherwise the external
        // storage root.
        var filePath = Environment.getExternalStorageDirectory().absolutePath
        ftpClientModel?.apply {
            if (TextUtils.isEmpty(path).not())
                filePath = path
        }
        if (savedCurPaths.isEmpty()) {
            getFileDir(filePath) //初始化目录
        } else {
            curPaths.clear()
            curPaths.addAll(savedCurPaths)
            getFileDir(curPaths.last()) //初始化目录
        }

        // A back key release is consumed only when onBackPath pops a level. Key-down events, and
        // back at the root, fall through to the default dialog handling.
        dialog.setOnKeyListener { dialog, keyCode, event -> //自己监听返回事件处理
            if (keyCode == KeyEvent.KEYCODE_BACK && event!=null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    lastTime = System.currentTimeMillis()
                    return@setOnKeyListener onBackPath()
                }
            }
            false
        }
    }

    /**
     * Copies the given list; null just clears the saved stack.
     */
    fun setCurPhonePaths(curPaths: List<String>?): UploadPhoneFileDialog {
        savedCurPaths.let {
            it.clear()
            if (null != curPaths)
                it.addAll(curPaths)
        }
        return this
    }

    var tvSelectAll: TextView? = null
    var tvSelectReverse: TextView? = null

    /**
     * The delete and select bars are shown and wired only in Paths mode.
     */
    private fun initSelectPaths() {
        val llDel: LinearLayout = findDialogViewById(R.id.ll_del)
        val llSelect: LinearLayout = findDialogViewById(R.id.ll_select)
        if (DialogType.Paths == dialogType) {
            llDel.visibility = View.VISIBLE
            llSelect.visibility = View.VISIBLE
            tvSelectAll = findDialogViewById(R.id.tv_selectAll)
            // Starting with isSelected true means the first tap selects everything, switches the
            // label and flips the flag to false; the second tap then clears everything.
            tvSelectAll?.isSelected = true
            tvSelectReverse = findDialogViewById(R.id.tv_selectReverse)
            tvSelectAll?.setOnClickListener {
                var isSelect = tvSelectAll!!.isSelected
                mAdapter.data.forEach {
                    it.isSelect = isSelect;
                }
                mAdapter.notifyDataSetChanged()
                tvSelectAll?.text = if (isSelect) "全不选" else "全选"
                tvSelectAll?.isSelected = !isSelect
            }
            tvSelectReverse?.setOnClickListener {
                mAdapter.data.forEach {
                    it.isSelect = !it.isSelect;
                }
                mAdapter.notifyDataSetChanged()
            }
            // Files are deleted directly and directories recursively. Success is judged by whether
            // any selected path still exists afterwards, and then the current directory is
            // reloaded.
            llDel.setOnClickListener {
                val selectModels = arrayListOf<PathModel>()
                mAdapter.data.forEach {
                    if (it.isSelect)
                        selectModels.add(it)
                }
                try {
                    selectModels.forEach {
                        val file = File(it.path)
                        if (file.isFile) {
                            file.delete()
                        }else
                            deleteDirWithFile(file)
                    }

                    ToastUtils.show(activity, if (selectModels.any { File(it.path).exists() }) "删除失败" else "删除成功")
                    getFileDir(curPaths.last())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtils.show(activity, "删除失败")
                }
            }
        }
    }

    /**
     * Deletes depth first, clearing each child before calling dir.delete(), because File.delete
     * removes only empty directories.
     */
    fun deleteDirWithFile(dir: File?) {
        if (dir == null || !dir.exists() || !dir.isDirectory) {  //判断是否存在
            return
        }
        for (file in dir.listFiles()) {  //遍历文件夹
            if (file.isFile) {
                file.delete();
            } else if (file.isDirectory) {
                deleteDirWithFile(file)  //递归
            }
        }
        dir.delete();
    }

    /**
     * Pushes the path only if it is not already in the stack, so reopening a directory that is
     * already on the stack does not add a duplicate. The back button is visible whenever the stack
     * holds more than one entry.
     */
    private fun getFileDir(filePath: String) {

        //把当前地址（即listview里的内容）加入到curPaths的最后一个
        if (!curPaths.contains(filePath)) {
            curPaths.add(filePath)
        }
        //如果队列大于1，则表明退回不到sdcard根目录，因此back键可见，else 不可见
        if (curPaths.size > 1) {
            tvBack.visibility = View.VISIBLE
        } else {
            tvBack.visibility = View.GONE
        }
        tvPath.text = filePath
        val dirArrayList = arrayListOf<PathModel>()
        val dirFilelist = arrayListOf<PathModel>()
        // An unreadable or missing directory yields null here, which produces an empty list.
        val files = File(filePath).listFiles()
        files?.forEach {
            val model = PathModel().apply {
                name = it.name
                path = it.path
                lastModified = it.lastModified()
                fileType = if (it.isDirectory) FileType.FOLDER.name else FileType.FILE.name
            }
            // Folders come first and files after them. Only files get a size.
            if (it.isDirectory) dirFilelist.add(model) else {
                model.size = it.length()
                dirArrayList.add(model)
            }
        }
        //排序中文部分
        Collections.sort(dirFilelist, Comparator { o1, o2 -> Collator.getInstance(Locale.CHINA).compare(o1.name, o2.name) })
        Collections.sort(dirArrayList, Comparator { o1, o2 -> Collator.getInstance(Locale.CHINA).compare(o1.name, o2.name) })
        dirFilelist.addAll(dirArrayList)
        // Replaces the adapter's data with new models, so any earlier selection is dropped.
        mAdapter.setNewInstance(dirFilelist)
    }

    /**
     * Returns true when a level was popped and the parent directory reloaded, and false at the
     * root.
     */
    fun onBackPath(): Boolean {
        curPaths.forEach {
            Log.i("ZLog","item==="+it.toString())
        }
        //如果curPaths队列大于1
        if (curPaths.size > 1) {
            //移除curPaths的最后一个路径
            curPaths.removeAt(curPaths.lastIndex)
            //刷新当前的listView目录
            getFileDir(curPaths.last())
            return true
        }
        return false
    }

    private var onSelectFileClickListener: OnSelectFileClickListener? = null
    /**
     * Also switches dialogType to File. The last setter called before showing decides the mode.
     */
    fun setOnSelectFileClickListener(onSelectFileClickListener: OnSelectFileClickListener?): UploadPhoneFileDialog {
        this.dialogType = DialogType.File
        this.onSelectFileClickListener = onSelectFileClickListener
        return this
    }

    private var onSelectFolderClickListener: OnSelectFolderClickListener? = null
    fun setOnSelectFolderClickListener(onSelectFolderClickListener: OnSelectFolderClickListener?): UploadPhoneFileDialog {
        // Switches dialogType to Directory; the confirm button then reports the directory
        // currently shown.
        this.dialogType = DialogType.Directory
        this.onSelectFolderClickListener = onSelectFolderClickListener
        return this
    }

    private var onSelectFileListClickListener: OnSelectFileListClickListener? = null
    /**
     * Switches dialogType to Paths, which enables multi-select, select-all, invert and delete.
     */
    fun setOnSelectFileListClickListener(onSelectFileListClickListener: OnSelectFileListClickListener?): UploadPhoneFileDialog {
        this.dialogType = DialogType.Paths
        this.onSelectFileListClickListener = onSelectFileListClickListener
        return this
    }

    fun setFtpClientModel(ftpClientModel: FtpClientModel): UploadPhoneFileDialog {
        this.ftpClientModel = ftpClientModel
        return this
    }

    fun setTitle(title: String): UploadPhoneFileDialog {
        this.title = title
        return this
    }

    fun setBtnLeftTxt(btnLeftTxt: String): UploadPhoneFileDialog {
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
         * paths may be empty when the stack does not contain the model's path. downloadPath is
         * always the directory shown at confirm time.
         */
        fun onSelectFileListCLick(paths: List<PathModel>, downloadPath: String)
        /**
         * Called from onDismiss with the stack as it stands when the dialog closes.
         */
        fun onCurPathCallBack(curPaths: List<String>)
    }

}
