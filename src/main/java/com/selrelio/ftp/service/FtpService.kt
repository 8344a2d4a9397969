/*
 * Runs an embedded Apache FtpServer for as long as this started service is alive. Callers use
 * startService with an FtpModel carried as an extra; each onStartCommand stops any running server,
 * builds a new one from the model and starts it, so a second start replaces the first instead of
 * running beside it. The server lives in the companion, shared by every instance, so
 * isServiceWorkFtp can answer without binding and onDestroy can clear it. A failed start stops the
 * service; after a successful one, an optional dynamic-domain login follows.
 */
package com.selrelio.ftp.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.selrelio.ftp.model.FtpModel
import com.selrelio.ftp.utils.HttpUtils
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ConnectionConfigFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission

/**
 * Serves FtpModel.path over FTP on FtpModel.port while the service runs: anonymously when isAnon,
 * else only to FtpModel.username with FtpModel.password. Clients may list, download, upload, make
 * folders and delete.
 */
class FtpService : Service() {

    companion object {
        /** Whether the user (or the network event) wants the server on. */
        var isStartRunning = false

        /**
         * Shared between onStartCommand, onDestroy and isServiceWorkFtp, and null when no server
         * was started or it was stopped here.
         */
        @Volatile
        private var ftpServer: FtpServer? = null

        fun startService(context: Context, ftpModel: FtpModel) {
            val intent = Intent(context, FtpService::class.java)
            intent.putExtra("FtpModel", ftpModel)
            context.startService(intent)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, FtpService::class.java))
        }

        fun isServiceWorkFtp(context: Context): Boolean {
            return ftpServer?.isStopped == false
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without the extra, for example a restart with a null intent, nothing starts;
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        val ftpModel = intent?.getSerializableExtra("FtpModel") as FtpModel? ?: return START_NOT_STICKY
        // The old server is stopped before the new listener is created, so both never run at the
        // same time.
        stopFtp()
        try {
            ftpServer = createServer(ftpModel).apply { start() }
        } catch (e: Exception) {
            Log.i("ZLog", "FTP服务启动失败 $e")
            stopSelf()
            return START_NOT_STICKY
        }
        if (ftpModel.isDynamicDomain) {
            HttpUtils.dyYmLogin(ftpModel.dynamicDomainName, ftpModel.dynamicDomainPwd, this, null)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopFtp()
        super.onDestroy()
    }

    private fun stopFtp() {
        ftpServer?.stop()
        ftpServer = null
    }

    private fun createServer(ftpModel: FtpModel): FtpServer {
        val serverFactory = FtpServerFactory()
        val listenerFactory = ListenerFactory()
        // toInt throws on a port that is not a number; the exception reaches the catch in
        // onStartCommand, and the service stops itself.
        listenerFactory.port = ftpModel.port.toInt()
        serverFactory.addListener("default", listenerFactory.createListener())

        val user = BaseUser()
        user.name = if (ftpModel.isAnon) "anonymous" else ftpModel.username
        user.password = if (ftpModel.isAnon) "" else ftpModel.password
        user.homeDirectory = ftpModel.path
        user.authorities = listOf(WritePermission())
        val userManager = PropertiesUserManagerFactory().createUserManager()
        userManager.save(user)
        serverFactory.userManager = userManager

        val connectionConfig = ConnectionConfigFactory()
        connectionConfig.isAnonymousLoginEnabled = ftpModel.isAnon
        serverFactory.connectionConfig = connectionConfig.createConnectionConfig()
        return serverFactory.createServer()
    }
}
