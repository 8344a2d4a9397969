/*
 * Stores simple values in one private SharedPreferences file and keeps the FTP server settings on
 * top of it: the share path as a string and the FtpModel as Gson JSON. Each call fetches the
 * preferences from the ZApp instance, and put writes synchronously with commit.
 */
package com.selrelio.ftp.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.selrelio.ftp.ZApp
import com.selrelio.ftp.model.FtpModel

object SpUtils {
    private val SP_NAME = "sp_name"

    private val sp_mode = Context.MODE_PRIVATE

    /**
     * The type is chosen by checking String, Boolean, Float and Int in that order. Any other value
     * is cast to Long, so other types throw ClassCastException. An empty string is not stored, but
     * commit still runs and its result is returned.
     */
    fun put(key: String, value: Any): Boolean {
        val sharedPreferences = ZApp.instance().getSharedPreferences(SP_NAME, sp_mode)
        //拿到编辑器
        val editer = sharedPreferences.edit()
        //根据类型调用对应类型的put方法
        if (value is String) {
            if (!TextUtils.isEmpty(value)) {
                editer.putString(key, value)
            }
        } else if (value is Boolean) {
            editer.putBoolean(key, value)
        } else if (value is Float) {
            editer.putFloat(key, value)
        } else if (value is Int) {
            editer.putInt(key, value)
        } else {
            editer.putLong(key, value as Long)
        }

        return editer.commit()
    }

    fun getString(key: String?, defult: String?): String? {
        val sharedPreferences = ZApp.instance().getSharedPreferences(SP_NAME, sp_mode)
        return sharedPreferences.getString(key, defult)
    }


    /**
     * This method and getBoolean force defult with !!, so a null default throws.
     */
    fun getInt(key: String?, defult: Int?): Int {
        val sharedPreferences = ZApp.instance().getSharedPreferences(SP_NAME, sp_mode)
        return sharedPreferences.getInt(key, defult!!)
    }


    fun getBoolean(key: String?, defult: Boolean?): Boolean {
        val sharedPreferences = ZApp.instance().getSharedPreferences(SP_NAME, sp_mode)
        return sharedPreferences.getBoolean(key, defult!!)
    }


    fun remove(key: String?) {
        val sharedPreferences = ZApp.instance().getSharedPreferences(SP_NAME, sp_mode)
        val editer = sharedPreferences.edit()
        editer.remove(key)
        //提交
        editer.apply()
        editer.commit()
    }


   //--------FtpServer配置存取
    fun putFilePath(path:String){
        put("FilePath",path)
    }
    fun getFilePath():String{
        // An empty string comes back when no path has been stored.
        return getString("FilePath","")!!
    }


    fun putFtpServerConfig(ftpModel:FtpModel){
        val json = Gson().toJson(ftpModel)
        put("FtpModel",json)
    }


    /**
     * Falls back to a new FtpModel with port "2121" and the storage root as its path when nothing
     * is stored or the JSON fails to parse.
     */
    fun getFtpServerConfig():FtpModel{
        var storageStr = getString("FtpModel","")
        var ftpModel:FtpModel? = null
        try {
            //尝试json转换为model
            if (!TextUtils.isEmpty(storageStr)) {
                ftpModel =Gson().fromJson(storageStr,FtpModel::class.java)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        if (ftpModel == null){
            ftpModel = FtpModel()
            ftpModel.port = "2121"
            ftpModel.path = FileUtils.getRootPath()
        }
        return ftpModel
    }
}
