/*
 * A Room database holding the ftp_client table of FtpClientModel rows, at schema version 2, stored
 * in ftp.db. getDatabase builds one instance from the application context with double-checked
 * locking over a @Volatile field, and every later caller gets that cached instance.
 */
package com.selrelio.ftp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selrelio.ftp.model.FtpClientModel

@Database(entities = [FtpClientModel::class], version = 2, exportSchema = true)
abstract class DbHelper : RoomDatabase() {
    abstract fun ftpClientDao(): FtpClientDao

    private class RoomDatabaseCallBack : Callback() {
        /**
         * Room calls this once, when ftp.db is first created, not each time it is opened.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            instance?.let {

            }

        }
    }

    companion object {
        @Volatile
        private var instance: DbHelper? = null

        fun getDatabase(context: Context): DbHelper {
            return instance ?: synchronized(this) {
                // Checked again inside the lock, so that two first callers build one database.
                instance?.let { return it }
                val build = Room.databaseBuilder(
                    context.applicationContext,
                    DbHelper::class.java, "ftp.db"
                )
                    .addCallback(RoomDatabaseCallBack())
                    .build()
                instance = build
                build
            }
        }
    }
}
