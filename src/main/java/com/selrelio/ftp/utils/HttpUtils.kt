/*
 * Handles the app's network tasks: checking for a newer version, downloading a file with progress,
 * opening a URL, a UDP login exchange and a ping check. The HTTP and UDP work runs in GlobalScope
 * coroutines on the IO dispatcher. Every callback is switched to the Main dispatcher before it is
 * called. In the login flow, dyYmLogin builds a message from the local IP, sendUdp sends it and
 * waits for one reply, and getResult maps that reply to a status text. Callers get results only
 * through the callback interfaces, never through return values.
 */
package com.selrelio.ftp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.selrelio.ftp.ZApp
import com.selrelio.ftp.model.AppUpdateModel
import com.selrelio.ftp.service.FtpService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object HttpUtils {

    /**
     * 获取最新APP版本信息
     */
    fun getAppVersion(updateCallBack: UpdateCallBack) {
        // The function returns at once, and the blocking execute() and stream reads run on IO.
        GlobalScope.launch(Dispatchers.IO) {
            var response: Response? = null
            try {
                val okHttpClient = OkHttpClient.Builder().build()
                val request = Request.Builder()
                        .url("https://www.update-server.example/ftp_version.htm")
                        .get()
                        .build()
                var call = okHttpClient.newCall(request)
                // execute() blocks until the response arrives; a network failure throws into the
                // catch, where it is only printed, so updateCallBack is never called.
                response = call.execute()
                var inputStream = response.body()!!.byteStream()
                var bytes = ByteArray(1024)
                // Decoded once at the end, so that a character split between two reads stays whole.
                var result = ByteArrayOutputStream()
                var readTmp: Int = 0
                while (inputStream.read(bytes).also { readTmp = it } != -1) {
                    result.write(bytes, 0, readTmp)
                }
                var gson = Gson()
                // The collected bytes are decoded as GB2312 before JSON parsing; a parse failure
                // is likewise only printed.
                var appUpdateModel = gson.fromJson(result.toString("GB2312"), AppUpdateModel::class.java)
                // This is plain string inequality, so any version text different from the
                // installed name triggers the callback, whether it is newer or older.
                if (appUpdateModel.version != DeviceUtils.getVersionName()) {
                    withContext(Dispatchers.Main) {
                        updateCallBack.callBack(appUpdateModel)
                    }
                }
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closing here releases the connection even when reading or parsing throws.
                response?.close()
            }
        }
    }

    interface UpdateCallBack {
        fun callBack(model: AppUpdateModel)
    }

    /**
     * 下载APP
     */
    fun download(url: String, downCallBack: DownCallBack) {
        GlobalScope.launch(Dispatchers.IO) {
            var response: Response? = null
            var fileOutputStream: FileOutputStream? = null
            try {
                var okHttpClient = OkHttpClient.Builder()
                        .build()
                val request = Request.Builder()
                        .url(url)
                        .get()
                        .build()
                var call = okHttpClient.newCall(request)
                response = call.execute()
                val responseBody = response.body()!!
                var inputStream = responseBody.byteStream()
                val totalSize = responseBody.contentLength()
                // FileOutputStream opens without append, so an earlier file at the same path is
                // overwritten.
                var file = File(FileUtils.getAppPath(), FileUtils.getApkName(url))
                fileOutputStream = FileOutputStream(file)
                var bytesReaded = 0 //当前下载长度
                var bytes = ByteArray(1024)
                var readTmp: Int = 0
                while (inputStream.read(bytes).also { readTmp = it } != -1) {
                    fileOutputStream.write(bytes, 0, readTmp)
                    bytesReaded += readTmp
                    // After 512 of 2048 bytes, progress is 0.25 and the callback receives 25.
                    val progress = bytesReaded * 1f / totalSize
                    println("下载进度$progress")
                    // Progress is posted once per read of up to 1024 bytes, so the same percentage
                    // can repeat.
                    withContext(Dispatchers.Main) {
                        downCallBack.progress((progress * 100).toInt())
                    }
                }
                fileOutputStream.flush()
                inputStream.close()
                fileOutputStream.close()
                // success is sent only after the stream is flushed and closed, so the file is
                // complete when the caller receives it.
                withContext(Dispatchers.Main) {
                    downCallBack.success(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including failure to create the file, is reported through error.
                withContext(Dispatchers.Main) {
                    downCallBack.error(e)
                }
            } finally {
                // Released on a failed download too.
                response?.close()
                fileOutputStream?.close()
                // finally_ runs last in every outcome, after success or after error.
                withContext(Dispatchers.Main) {
                    downCallBack.finally_()
                }

            }
        }
    }

    /**
     * Calls arrive on the main thread in this order: progress zero or more times, then success or
     * error, then finally_.
     */
    interface DownCallBack {
        fun success(file: File)
        fun error(e: Exception)
        fun finally_()
        fun progress(progress: Int)
    }

    /**
     * 跳转网页
     */
    fun startWeb(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setAction(Intent.ACTION_VIEW)
        val content_url = Uri.parse(url)
        intent.setData(content_url)
        // NEW_TASK lets the activity start from a context that has no activity task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ZApp.instance().startActivity(intent)
    }

    /**
     * 域名账号登录
     */
    fun dyYmLogin(ym: String, mm: String, context: Context, callBack: YmLoginCallBack?) {
        GlobalScope.launch(Dispatchers.IO) {
            // An empty local IP ends the attempt with a failure callback, and nothing is sent.
            var ip = AddressUtils.getlocalIp()
            if (TextUtils.isEmpty(ip)) {
                Log.i("ZLog", "获取无效IP地址=" + ip)
                withContext(Dispatchers.Main) {
                    callBack?.callBack(false, "当前IP地址无效" + ip)
                }
                return@launch
            }

            // The fields are joined with "###". An IP such as "fe80::1" is written as
            // "fe80:0:0:0:1".
            val getMsg = "sdsipv6$ym###$mm###${ip.replace("::", ":0:0:0:")}end###"
            // Starting async and awaiting it at once runs sendUdp in sequence, within this IO
            // coroutine.
            var recMsgDeferred = async { sendUdp(getMsg) }
            val recMsg = recMsgDeferred.await()
            val result = getResult(recMsg, context)
            withContext(Dispatchers.Main) {
                // The success text maps to callBack(true), the two error texts map to
                // callBackOther, and every other status maps to callBack(false).
                if ("域名解析成功" == result) {
                    callBack?.callBack(true, result)
                } else if (result == "otherError" || result == "未知异常") {
                    callBack?.callBackOther(result)
                } else {
                    callBack?.callBack(false, result)
                }
            }
        }
    }

    interface YmLoginCallBack {
        fun callBackOther(msg: String)
        fun callBack(isSuccess: Boolean, msg: String)
    }

    //获取请求返回的结果
    private fun getResult(receStr: String, context: Context): String {
        var result = ""
        if (receStr.length == 100) {
            if (receStr.isEmpty()) {
                Log.i("ZLog", "返回数据为空")
                return result
            }
        }
        // The first matching token wins. In both expiry cases, substring(8, length - 3) removes
        // the first 8 and the last 3 characters, so a 20-character reply yields characters 8 to
        // 16. The "otherError" from sendUdp matches no token and falls to the unknown-error text.
        result = when {
            receStr.contains("ipv6ok") -> "域名解析成功"
            receStr.contains("stoptixi") -> "使用到期时间" + receStr.substring(8, receStr.length - 3)
            receStr.contains("stopfuwu") -> "使用到期时间" + receStr.substring(8, receStr.length - 3)
            receStr.contains("stopmima") -> "密码错误"
            receStr.contains("stopyumi") -> "域名错误"
            else -> "未知异常"
        }
        // Every status except success, unknown errors included, stops FtpService before the result
        // is returned.
        if (!TextUtils.isEmpty(result) && "域名解析成功" != result) {
            FtpService.stopService(context)
        }
        Log.i("ZLog", "state=$result")
        return result
    }


    private fun sendUdp(content: String): String {
        var datagramSocket: DatagramSocket? = null
        try {
            datagramSocket = DatagramSocket()
            // receive() waits at most 3000 ms, then throws a timeout; that is caught and the
            // method returns "otherError".
            datagramSocket.soTimeout = 3000
            val dest: InetAddress = InetAddress.getByName("main.ddns-server.example")
            //设置编码
            val getMsg = content.toByteArray(Charset.forName("gbk"))
            //创建发送类型的数据报： 
            val sendPacket = DatagramPacket(getMsg, getMsg.size, dest, 60001)
            //通过套接字发送数据：
            datagramSocket.send(sendPacket)
            //接收服务器反馈数据
            val recBuf = ByteArray(1024)
            //根据接收的字节数组，创建接收类型的数据报
            val recePacket = DatagramPacket(recBuf, recBuf.size)
            //通过套接字，接收服务器反馈数据
            datagramSocket.receive(recePacket);
            //根据反馈回来的数据，创建字符串，之后打印控制台
            val recStr = String(recePacket.data, 0, recePacket.length)
            Log.i("ZLog", "recStr=$recStr")
            datagramSocket.close()
            return recStr
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            datagramSocket?.close()
        }
        // This line is reached only after an exception, including a failed host lookup or a
        // timeout.
        return "otherError"
    }

    fun pingIp(ip: String): Boolean {
        // 以参数数组执行，避免 ip 中的空格被拆成额外参数
        val p = Runtime.getRuntime().exec(arrayOf("ping", "-c", "3", "-w", "10", ip))
        // waitFor() blocks the calling thread until ping exits, so this must not be called on the
        // main thread. Exit status 0 means at least one reply came back.
        val status = p.waitFor()
        if (status == 0) {
            return true
        } else {
            return false
        }
    }

}
