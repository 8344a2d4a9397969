/*
 * Backs an FTP browser screen through data binding, where the layout calls the public click
 * handlers and reads the observable fields. The current server directory is the segment list
 * selectPaths, which getCurAbsPath joins into an absolute prefix used by refresh, delete and
 * download. Server work runs in GlobalScope coroutines while a LoadingDialog is shown, and dialog,
 * adapter and observable updates are switched back to Dispatchers.Main. refresh reloads the
 * listing into mAdapter, and selection handlers flip PathModel.isSelect, which getSelectList reads
 * back for bulk delete and download.
 */
package com.selrelio.ftp.model

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.selrelio.ftp.adapter.ClientFileAdapter
import com.selrelio.ftp.dialog.LoadingDialog
import com.selrelio.ftp.dialog.UploadPhoneFileDialog
import com.selrelio.ftp.ui.activity.BaseActivity
import com.selrelio.ftp.utils.FTPClientUtil
import com.selrelio.ftp.utils.FileUtils
import com.selrelio.ftp.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPFile

/**
 * Holds the activity and adapter for the whole screen, and reads the FtpClientModel from the
 * activity intent extra when an upload or download starts.
 */
class FtpClientViewModel(
        var activity: BaseActivity,
        var mAdapter: ClientFileAdapter
) : BaseObservable() {

    var isEditObservable = ObservableBoolean()


    /**
     * Tells what the next selectAll press will set, so the first press selects every row and the
     * next press clears them.
     */
    var isSelectAll = true
    var tvSelectAllTxt = ObservableField<String>()


    var curPath = ObservableField<String>()
    /**
     * Last directory list reported by the upload dialog, passed back to it so a reopened dialog
     * can start there.
     */
    var curPhonePaths: List<String>? = null
    var ftpClientUtil: FTPClientUtil? = null


    /**
     * Server directory segments from the root, in order; an empty list means the root.
     */
    var selectPaths: MutableList<String> = mutableListOf()
    /**
     * Local target for downloads, set by the upload dialog; when null, downSelect falls back to
     * the model path.
     */
    var mDownloadPath: String? = null

    init {
        isEditObservable.set(false)
        tvSelectAllTxt.set("全选")
        curPath.set("")
        selectPaths = mutableListOf()
    }

    /**
     * 返回
     */
    fun titleBack(view: View) {
        activity.onBackPressed()
    }

    /**
     * 取消
     */
    fun titleCancel(view: View) {

        // Clears every row's selection before leaving, so the adapter holds no stale selection.
        mAdapter.data.forEach {
            it.isSelect = false
        }
        mAdapter.notifyDataSetChanged()

        activity.onBackPressed()
    }

    /**
     * 本地上传
     */
    fun startPhone(view: View) {
        val ftpClientModel: FtpClientModel = activity.intent.getSerializableExtra("FtpClientModel") as FtpClientModel
        UploadPhoneFileDialog()
                .setTitle("本地文件上传")
                .setBtnLeftTxt("确定")
                .setCurPhonePaths(curPhonePaths)
                .setFtpClientModel(ftpClientModel)
                .setOnSelectFileListClickListener(object : UploadPhoneFileDialog.OnSelectFileListClickListener {
                    override fun onSelectFileListCLick(paths: List<PathModel>, downloadPath: String) {
                        // An empty pick is not an upload: only the chosen download directory is
                        // kept.
                        if (paths.isEmpty()) {
                            mDownloadPath = downloadPath
                            return
                        }

                        val loadingDialog = LoadingDialog.showLoading(activity, "正在上传中")

                        GlobalScope.launch(Dispatchers.IO) {
                            paths.forEach {
                                val file = File(it.path)
                                // Each local file is sent between uploadDir and uploadDirBack,
                                // both given selectPaths, so each upload is wrapped by the same
                                // pair of calls.
                                ftpClientUtil?.uploadDir(ftpClientModel, file, selectPaths)
                                val b = ftpClientUtil?.uploadFiles(file)!!
                                if (!b) {
                                    // 上传失败，提示用户
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.show(activity, "${file.name}文件上传失败")
                                    }
                                }
                                ftpClientUtil?.uploadDirBack(selectPaths)
                            }
                            withContext(Dispatchers.Main) {
                                loadingDialog.dismissDialog()
                                // refresh runs only after every file has been tried, so the
                                // listing shows all the uploads in one reload.
                                refresh(null)
                            }
                        }

                    }

                    override fun onCurPathCallBack(curPaths: List<String>) {
                        curPhonePaths = curPaths
                        // The last entry of the reported paths becomes the download target that
                        // downSelect uses next.
                        mDownloadPath = curPaths.last()
                    }

                })
                .showDialog(activity as AppCompatActivity)

    }

    /**
     * 刷新数据
     */
    fun refresh(view: View?) {

        val loadingDialog = LoadingDialog.showLoading(activity, "正在刷新数据")

        // launch with no dispatcher runs on Dispatchers.Default, and the listing call runs there,
        // off the main thread.
        GlobalScope.launch {
            val listFiles = ftpClientUtil?.listFilesOrderName(getCurAbsPath())
            if (listFiles != null) {
                val mutableList = getModelList(listFiles)

                withContext(Dispatchers.Main) {
                    mAdapter.setNewInstance(mutableList)
                    loadingDialog.dismissDialog()
                }

            } else withContext(Dispatchers.Main) { loadingDialog.dismissDialog() }
        }
    }

    /**
     * 全选
     */
    fun selectAll(view: View) {
        // Applies the pending value before flipping it; from true, rows get selected and the label
        // changes to the deselect text.
        mAdapter.data.forEach { it.isSelect = isSelectAll }
        mAdapter.notifyDataSetChanged()
        isSelectAll = !isSelectAll
        tvSelectAllTxt.set(if (isSelectAll) "全选" else "全不选")

    }


    /**
     * 反选
     */
    fun selectReverse(view: View) {
        mAdapter.data.forEach { it.isSelect = !it.isSelect }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 删除
     */
    fun deleteSelect(view: View) {

        // Selected rows are copied before the coroutine starts, so the count in the messages stays
        // fixed.
        val selectList = getSelectList()

        val loadingDialog = LoadingDialog.showLoading(activity, "正在删除1/${selectList.size}")

        GlobalScope.launch(Dispatchers.IO) {

            selectList.forEachIndexed { index, it ->
                withContext(Dispatchers.Main) {
                    // Progress is 1-based; with 3 rows the messages go 1/3, 2/3, 3/3.
                    loadingDialog.setMessage("正在删除${index + 1}/${selectList.size}")
                }
                // The server path is the current prefix plus the row name, e.g. selectPaths
                // ["a","b"] and "x.txt" give "/a/b/x.txt".
                ftpClientUtil?.deleteServerFiles(getCurAbsPath() + it.name)
            }

            withContext(Dispatchers.Main) {
                // Leaves edit mode before the reload, so the new listing is shown outside edit
                // mode.
                isEditObservable.set(false)
                loadingDialog.dismissDialog()
                refresh(view)
            }
        }
    }

    /**
     * 下载
     */
    fun downSelect(view: View) {
        val ftpClientModel: FtpClientModel = activity.intent.getSerializableExtra("FtpClientModel") as FtpClientModel
        val loadingDialog = LoadingDialog.showLoading(activity, "")

        GlobalScope.launch(Dispatchers.IO) {

            val list = mutableListOf<String>()

            getSelectList().forEach {
                // Folders are expanded on the server into a list of paths by loopServerPath; plain
                // files are added as a single absolute path.
                if (it.isFolder) {
                    ftpClientUtil?.loopServerPath(getCurAbsPath() + it.name, mutableListOf())?.apply {
                        list.addAll(this)
                    }
                } else {
                    list.add(getCurAbsPath() + it.name)
                }
            }
            // Progress counts expanded paths, not selected rows, so one folder can add several
            // steps.
            list.forEachIndexed { index, it ->
                withContext(Dispatchers.Main) {
                    loadingDialog.setMessage("正在下载${index + 1}/${list.size}")
                }
                // The download goes to the picked directory if there is one. Otherwise it uses the
                // model path, which falls back to FileUtils.getRootPath() when empty.
                if (TextUtils.isEmpty(ftpClientModel.path)) ftpClientModel.path = FileUtils.getRootPath()
                ftpClientUtil?.downloadSingleFile(mDownloadPath ?: ftpClientModel.path, File.separator + it, getCurAbsPath())
            }
            withContext(Dispatchers.Main) {
                loadingDialog.dismissDialog()
                isEditObservable.set(false)
            }
        }


    }

    /**
     * Returns a new list, so later changes to adapter data do not change a list already taken.
     */
    internal fun getSelectList(): MutableList<PathModel> {
        return mAdapter.data.filter { it.isSelect }.toMutableList()
    }


    /**
     * Keeps the server order of listFiles, so the adapter shows entries in the order
     * listFilesOrderName returned them.
     */
    fun getModelList(listFiles: List<FTPFile>): MutableList<PathModel> {
        val arrayList = mutableListOf<PathModel>()
        listFiles.forEach {
            val model: PathModel = getModel(it)
            arrayList.add(model)
        }
        return arrayList
    }

    private fun getModel(ftpFile: FTPFile): PathModel {
        val model = PathModel()
        model.name = ftpFile.name
        model.size = ftpFile.size
        model.calendar = ftpFile.timestamp
        // Stores the enum name string, so fileType is compared as text rather than as a FileType
        // value.
        model.fileType = if (ftpFile.isDirectory) FileType.FOLDER.name else FileType.FILE.name
        return model
    }


    /**
     * Every segment is followed by a separator, so the result always ends with one: ["a","b"]
     * gives "/a/b/" and an empty list gives "/".
     */
    fun getCurAbsPath(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(File.separator)
        selectPaths.forEach {
            stringBuilder.append(it).append(File.separator)
        }
        return stringBuilder.toString()
    }


}
