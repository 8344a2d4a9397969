/*
 * Browses a remote FTP server's folders in a list. onCreate binds the layout, adapter and view
 * model, then ftpClientConnect logs in on a background coroutine with the FtpClientModel passed in
 * the intent and lists the starting folder. Tapping a folder pushes its name onto the view model's
 * selectPaths stack, and Back pops it. Each time, viewModel.getCurAbsPath() is listed again off
 * the main thread. refreshList turns the FTPFile list into PathModel items, and refresh hands them
 * to the adapter on the main thread. Long taps and checkboxes switch the view model's edit mode,
 * and onDestroy closes the connection.
 */
package com.selrelio.ftp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.selrelio.ftp.adapter.ClientFileAdapter
import com.selrelio.ftp.model.FtpClientModel
import com.selrelio.ftp.model.FtpClientViewModel
import com.selrelio.ftp.model.PathModel
import com.selrelio.ftp.utils.FTPClientUtil
import com.selrelio.ftp.utils.HttpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galnelio.ftp.R
import galnelio.ftp.databinding.ActivityFtpClientBinding
import org.apache.commons.net.ftp.FTPFile

class FtpClientActivity : BaseActivity() {

    lateinit var mBinding: ActivityFtpClientBinding
    lateinit var mAdapter: ClientFileAdapter
    lateinit var viewModel: FtpClientViewModel
    /**
     * Assigned only inside the login coroutine of ftpClientConnect, which also shares it with the
     * view model; the item click, Back and onDestroy handlers read it afterwards.
     */
    lateinit var ftpUtil: FTPClientUtil


    companion object {
        fun startAct(act: Activity) {
            act.startActivity(Intent(act, FtpClientActivity::class.java))
        }

        /**
         * The model travels as a Serializable extra under the key "FtpClientModel", the same key
         * ftpClientConnect reads back with getSerializableExtra.
         */
        fun startAct(act: Activity, ftpClientModel: FtpClientModel) {
            val intent = Intent(act, FtpClientActivity::class.java)
            intent.putExtra("FtpClientModel", ftpClientModel)
            act.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ftp_client)
        mAdapter = ClientFileAdapter()
        viewModel = FtpClientViewModel(this, mAdapter)
        mBinding.viewModel = viewModel
        mBinding.recyclerView.adapter = mAdapter
        // The listing is posted back through Dispatchers.Main, so it cannot reach the adapter
        // before onCreate returns and the listeners below are set.
        ftpClientConnect()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val pathModel = mAdapter.data[position]
            // Taps on files do nothing. A tapped folder becomes curPath and is pushed onto
            // selectPaths, so onBackPressed can later pop back out of it.
            if (pathModel.isFolder) {
                viewModel.curPath.set(pathModel.name)
                viewModel.selectPaths.add(pathModel.name)
                GlobalScope.launch(Dispatchers.IO) {
                    val listFiles = ftpUtil.listFilesOrderName(viewModel.getCurAbsPath())
                    refreshList(listFiles)
                }
            }
        }

        // Consumes the press only when it turns edit mode on and ticks the pressed item; once
        // already in edit mode it returns false and the press is not consumed.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (!viewModel.isEditObservable.get()) {
                viewModel.isEditObservable.set(true)
                mAdapter.data[position].isSelect = true
                mAdapter.notifyItemChanged(position)
                true
            } else {
                false
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val modelList = mAdapter.data

            val pathModel = modelList[position]
            when (view.id) {
                R.id.checkbox -> {
                    // edit mode stays on while at least one item is selected
                    var isSelect = false
                    for (model in modelList) {
                        if (model.isSelect) {
                            isSelect = true
                            break
                        }
                    }
                    // Unticking the last selected item leaves isSelect false, which ends edit
                    // mode.
                    viewModel.isEditObservable.set(isSelect)
                }
            }
        }
    }

    private fun ftpClientConnect() {
        val ftpClientModel = intent.getSerializableExtra("FtpClientModel") as FtpClientModel
        // GlobalScope on the default dispatcher keeps login and listing off the main thread, not
        // bound to the activity's lifecycle.
        GlobalScope.launch {
            ftpUtil = FTPClientUtil.newInstance()
            viewModel.ftpClientUtil = ftpUtil
            val isAviableLogin = ftpUtil.login(ftpClientModel)
            var msg: String? = null
            Log.i("ZLog", "ftpUtil.isAviable=" + ftpUtil.isAviable() + "  ;;;;isAviableLogin===" + isAviableLogin)
            // On failure nothing is listed and a long toast reports it; the toast is switched to
            // the main thread because UI calls must run there.
            if (isAviableLogin) {
                // An empty path lists the server's starting directory.
                val listFiles: List<FTPFile> = ftpUtil.listFilesOrderName("")
                refreshList(listFiles)
            } else {
                msg = "连接FTP服务失败"
                Log.i("ZLog", "login error msg=$msg")
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@FtpClientActivity, msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    private suspend fun pingIp(ipAddress: String) {
        if (TextUtils.isEmpty(ipAddress) || ipAddress.contains(":")) {
            return
        }
        val pingIp = HttpUtils.pingIp(ipAddress);
        var msg = if (pingIp) "ping通$ipAddress" else "ping不通$ipAddress\n可能不在一个局域网";
        Log.i("ZLog", "login error msg=$msg")
        withContext(Dispatchers.Main) {
            Toast.makeText(this@FtpClientActivity, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The PathModel items are built on the caller's background thread, so only the adapter update
     * runs on the main thread.
     */
    private suspend fun refreshList(listFiles: List<FTPFile>) {
        refresh(viewModel.getModelList(listFiles))
    }

    private suspend fun refresh(list: List<PathModel>) {
        withContext(Dispatchers.Main) {
            // setNewInstance replaces the adapter's whole data set rather than appending to it.
            mAdapter.setNewInstance(list as MutableList<PathModel>)
        }
    }


    /**
     * Back unwinds in order: first it leaves edit mode, then it climbs one folder, and only with
     * an empty stack does it close the activity.
     */
    override fun onBackPressed() {
        if (viewModel.isEditObservable.get()) {
            viewModel.isEditObservable.set(false)
        } else if (viewModel.selectPaths.size > 0) {
            // Drops the folder being left, here on the main thread, so that a second Back sees it
            // gone. The new top entry, if any, becomes the current folder.
            viewModel.selectPaths.removeLast()
            GlobalScope.launch {
                if (viewModel.selectPaths.size == 0) {
                    viewModel.curPath.set("")
                } else {
                    viewModel.curPath.set(viewModel.selectPaths.last())
                }
                // At the top this lists "/", not the session's folder, which a download leaves elsewhere.
                refreshList(ftpUtil.listFilesOrderName(viewModel.getCurAbsPath()))
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The close runs in a coroutine so it stays off the main thread while the activity
        // finishes tearing down.
        GlobalScope.launch {
            ftpUtil.closeFTPConnect()
        }
        super.onDestroy()
    }
}
