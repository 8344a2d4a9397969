/*
 * Gives Room access to ftp_client. queryAll observes every row, insert skips a row whose key
 * already exists because of IGNORE, update rewrites the row with the same primary key, and delete
 * removes the row with the model's key.
 */
package com.selrelio.ftp.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.selrelio.ftp.model.FtpClientModel

@Dao
interface FtpClientDao {
    /**
     * LiveData emits again whenever the ftp_client table changes.
     */
    @Query("SELECT * FROM ftp_client")
    fun queryAll(): LiveData<List<FtpClientModel>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(ftpClientModel: FtpClientModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(ftpClientModel: FtpClientModel)

    @Delete
    fun delete(ftpClientModel: FtpClientModel)
}
