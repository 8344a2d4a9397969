/*
 * Backs the screen that adds or edits a saved FTP client. If the intent has no "FtpClientModel"
 * extra, a new model is created and inserted; if it has one, that model is edited and updated.
 * Handlers change the model held in liveData and post it again so bound views refresh. Saving
 * checks the fields, writes through the DAO in a coroutine and then finishes the activity.
 */
package com.selrelio.ftp.model

import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

import com.selrelio.ftp.db.DbHelper
import com.selrelio.ftp.dialog.UploadFileDialog
import com.selrelio.ftp.ui.activity.BaseActivity
import com.selrelio.ftp.utils.FileUtils
import com.selrelio.ftp.utils.ToastUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FtpClientAddViewModel(var activity: BaseActivity) : BaseObservable() {
    var liveData: MutableLiveData<FtpClientModel> = MutableLiveData<FtpClientModel>()
    private var isAdd = false

    init {
        var ftpClientModel = activity.intent.getSerializableExtra("FtpClientModel")

        // Set once here; saveClientClient reads it to choose between insert and update.
        isAdd = ftpClientModel == null
        if(isAdd){
            ftpClientModel = FtpClientModel()
        }

        liveData.value = ftpClientModel as FtpClientModel?;
        // A client with no local path starts at FileUtils.getRootPath(), whether it is new or
        // edited.
        if (TextUtils.isEmpty(liveData.value!!.path)){
            liveData.value!!.path = FileUtils.getRootPath()
        }
    }

    /**
     * 匿名选择
     */
    fun anonCheckBoxClick(view:View){
        liveData.postValue(liveData.value)
    }

    /**
     * 保存
     */
    fun saveClientClient(view: View){
        // Only emptiness is checked, so an address or port in any format passes.
        if (TextUtils.isEmpty(liveData.value!!.addr)){
            ToastUtils.show(activity,"请输入正确的域名/IP");
            return
        }
        if (TextUtils.isEmpty(liveData.value!!.port)){
            ToastUtils.show(activity,"请输入正确的端口号");
            return
        }

        // GlobalScope.launch runs on Dispatchers.Default, off the main thread; a null DAO skips
        // the write, but the activity still finishes.
        GlobalScope.launch {
           if (isAdd){
               DbHelper.getDatabase(activity).ftpClientDao()?.insert(liveData.value!!)
           }else{
               DbHelper.getDatabase(activity).ftpClientDao()?.update(liveData.value!!)
           }

            activity.finish()
        }
    }

    /**
     * 选择路径
     */
    fun selectPath(view: View){
        UploadFileDialog()
                .setTitle("选择本地目录")
                .setOnSelectFolderClickListener(object: UploadFileDialog.OnSelectFolderClickListener {
                    override
                    fun onSelectFolderClick( path: String) {
                        liveData.value!!.path = path
                        liveData.postValue(liveData.value)
                    }
                })
                .showDialog(activity as AppCompatActivity);
    }
}
