/*
 * Keeps the FTP server settings being edited in a LiveData seeded from the stored config, and
 * saves them back when the user confirms. Click handlers change the held FtpModel in place and
 * then repost the same object so bound views refresh. Saving and the dynamic-domain toggle both
 * re-read the domain name and password from storage first, so values set on DynamicDomainActivity
 * are used instead of the copy loaded at start.
 */
package com.selrelio.ftp.model

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import com.selrelio.ftp.dialog.UploadFileDialog
import com.selrelio.ftp.ui.activity.BaseActivity
import com.selrelio.ftp.ui.activity.DynamicDomainActivity
import com.selrelio.ftp.utils.SpUtils
import com.selrelio.ftp.utils.ToastUtils

class FtpViewModel(val activity: BaseActivity) : BaseObservable() {

    /**
     * Every handler uses value!!, so it relies on init having stored a config object.
     */
    var liveData = MutableLiveData<FtpModel>()

    init {
        // The value is set synchronously so handlers can use it at once; the extra post only
        // re-notifies observers with the same object.
        liveData.value = SpUtils.getFtpServerConfig()
        liveData.postValue(liveData.value)
    }

    fun startFtpServer(v: View) {//保存配置
        val config = SpUtils.getFtpServerConfig()
        // Stored domain credentials replace the held ones before saving, so edits made on the
        // dynamic-domain screen are not overwritten by the copy read in init.
        liveData.value!!.dynamicDomainName = config.dynamicDomainName
        liveData.value!!.dynamicDomainPwd = config.dynamicDomainPwd
        SpUtils.putFtpServerConfig(liveData.value!!)
        ToastUtils.show(activity, "保存成功")
        activity.finish()
    }

    fun cbAnonClick(v: View) {
        // Reposting the same instance makes observers read the current fields again, which
        // refreshes views that depend on the checkbox.
        liveData.postValue(liveData.value)
    }

    //选择存放目录
    fun selectPath(v: View) {
        UploadFileDialog().setTitle("选择FTP服务路径")
                .setOnSelectFolderClickListener(object : UploadFileDialog.OnSelectFolderClickListener {
                    override fun onSelectFolderClick(path: String) {
                        // The chosen folder is written into the shared model, then reposted so the
                        // path view updates.
                        liveData.value!!.path = path
                        liveData.postValue(liveData.value)
                    }
                }).showDialog(activity)
    }

    fun cbDynamicDomain(cb: View) {
        // Only switching on needs a check; switching off is left as it is.
        if (liveData.value!!.isDynamicDomain) {
            val config = SpUtils.getFtpServerConfig()
            liveData.value!!.dynamicDomainName = config.dynamicDomainName
            liveData.value!!.dynamicDomainPwd = config.dynamicDomainPwd
            val name = liveData.value!!.dynamicDomainName
            val pwd = liveData.value!!.dynamicDomainPwd
            // If either stored value is empty, the flag is turned back off and reposted, so the
            // checkbox unticks.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {  //没有设置，关掉
                ToastUtils.show(activity, "请先设置动态域名")
                liveData.value!!.isDynamicDomain = false
                liveData.postValue(liveData.value)
            }
        }
    }

    fun setDynamicDomain(v: View) {
        activity.startActivity(Intent(activity, DynamicDomainActivity::class.java))
    }
}
