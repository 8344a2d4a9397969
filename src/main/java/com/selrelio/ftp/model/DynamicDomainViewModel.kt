/*
 * Backs the dynamic domain screen and keeps the saved server FtpModel in liveData. Login needs a
 * non-empty name and password and calls HttpUtils. Only on success does it write the whole model
 * to SpUtils and close the activity; a failure message is only shown as a toast. Logout clears the
 * two fields in memory only.
 */
package com.selrelio.ftp.model

import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

import com.selrelio.ftp.ui.activity.BaseActivity
import com.selrelio.ftp.utils.HttpUtils
import com.selrelio.ftp.utils.SpUtils
import com.selrelio.ftp.utils.ToastUtils

/**
 * 动态域名
 */
class DynamicDomainViewModel(val activity: BaseActivity) : BaseObservable() {
    var liveData: MutableLiveData<FtpModel> = MutableLiveData<FtpModel>()
    init {
        // Starts from the stored config, and the post that follows delivers it to observers again.
        liveData.value = SpUtils.getFtpServerConfig()
        liveData.postValue(liveData.value)
    }


    /**
     * 返回
     */
    fun titleBack(view: View){
        activity.onBackPressed();
    }
    /**
     * 登录
     */
    fun login(view: View){
        if(!TextUtils.isEmpty(liveData.value!!.dynamicDomainName) && !TextUtils.isEmpty(liveData.value!!.dynamicDomainPwd)){
            HttpUtils.dyYmLogin(liveData.value!!.dynamicDomainName,liveData.value!!.dynamicDomainPwd,activity,object :HttpUtils.YmLoginCallBack{
                override fun callBack(isSuccess: Boolean, msg: String) {
                    if (isSuccess){
                        ToastUtils.show(activity,msg)
                        // Stores the whole model, so other fields edited on this screen are saved
                        // as well.
                        SpUtils.putFtpServerConfig(liveData.value!!)
                        activity.finish()
                    }else{
                        ToastUtils.show(activity,msg)
                    }
                }

                override fun callBackOther(msg: String) {

                }

            })
        }else {
            ToastUtils.show(activity,"域名和密码不能为空")
        }
    }

    /**
     * 注销
     */
    fun logout(view: View){
        liveData.value!!.dynamicDomainName = ""
        liveData.value!!.dynamicDomainPwd = ""

        // Nothing is written to SpUtils here; posting the same object again refreshes the bound
        // views.
        liveData.postValue(liveData.value)
    }

    /**
     * 注册
     */
    fun register(view: View){
        // Opens the registration web page through HttpUtils.
        HttpUtils.startWeb("http://www.galnelio.com/ipv6reg.asp?myid=10001");
    }


    /**
     * 帮助
     */
    fun help(view: View){
       HttpUtils.startWeb("http://www.galnelio.com/ipv6help.asp");
    }
}
