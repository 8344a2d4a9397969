/*
 * Stores, changes and lists saved FTP connection entries in the ftp_client table. The constructor
 * builds three statement adapters, for insert, delete and update, each binding an entity's fields
 * to positional parameters, and each write method runs one adapter call inside its own
 * transaction. queryAll wraps a pooled select in a LiveData that the invalidation tracker re-runs
 * whenever ftp_client is written, turning every cursor row back into a new entity. Bind positions
 * must stay in step with the column order in each SQL string.
 */
package com.selrelio.ftp.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrelio.ftp.model.FtpClientModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FtpClientDao_Impl implements FtpClientDao {
   /**
    * Shared database; the adapters and the query all go through it, so their writes take part in
    * its transactions and invalidation tracking.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<FtpClientModel> __insertionAdapterOfFtpClientModel;
   private final EntityDeletionOrUpdateAdapter<FtpClientModel> __deletionAdapterOfFtpClientModel;
   private final EntityDeletionOrUpdateAdapter<FtpClientModel> __updateAdapterOfFtpClientModel;

   public FtpClientDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFtpClientModel = new EntityInsertionAdapter<FtpClientModel>(__db) {
         public String createQuery() {
            // nullif(?, 0) turns an _id of 0 into NULL so SQLite assigns the next key; for example
            // get_id() 0 gets a fresh id, while get_id() 5 when row 5 exists hits the key conflict
            // and OR IGNORE drops the insert without an error.
            return "INSERT OR IGNORE INTO `ftp_client` (`_id`,`ftpName`,`addr`,`port`,`username`,`password`,`isAnon`,`encoding`,`path`,`ext1`,`ext2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         public void bind(SupportSQLiteStatement stmt, FtpClientModel value) {
            // Parameter numbers follow the column list in createQuery: 1 is _id, 2 is ftpName, and
            // so on up to 11 for ext2.
            stmt.bindLong(1, (long)value.get_id());
            // A null field is bound as SQL NULL; as every column is NOT NULL, OR IGNORE then skips
            // the whole row instead of throwing.
            if (value.getFtpName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFtpName());
            }

            if (value.getAddr() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getAddr());
            }

            if (value.getPort() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getPort());
            }

            if (value.getUsername() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getUsername());
            }

            if (value.getPassword() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getPassword());
            }

            // Booleans are stored as 1 or 0 in the INTEGER column; queryAll reads any nonzero
            // value back as true.
            int _tmp = value.isAnon() ? 1 : 0;
            stmt.bindLong(7, (long)_tmp);
            if (value.getEncoding() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getEncoding());
            }

            if (value.getPath() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getPath());
            }

            if (value.getExt1() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getExt1());
            }

            if (value.getExt2() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getExt2());
            }

         }
      };
      this.__deletionAdapterOfFtpClientModel = new EntityDeletionOrUpdateAdapter<FtpClientModel>(__db) {
         public String createQuery() {
            // Matches by _id alone, so the entity's other fields play no part, and an id with no
            // row deletes nothing.
            return "DELETE FROM `ftp_client` WHERE `_id` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, FtpClientModel value) {
            stmt.bindLong(1, (long)value.get_id());
         }
      };
      this.__updateAdapterOfFtpClientModel = new EntityDeletionOrUpdateAdapter<FtpClientModel>(__db) {
         public String createQuery() {
            // _id is both set and matched with the same value, parameters 1 and 12, so the row
            // keeps its key; OR IGNORE skips the row on a constraint failure such as a null field.
            return "UPDATE OR IGNORE `ftp_client` SET `_id` = ?,`ftpName` = ?,`addr` = ?,`port` = ?,`username` = ?,`password` = ?,`isAnon` = ?,`encoding` = ?,`path` = ?,`ext1` = ?,`ext2` = ? WHERE `_id` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, FtpClientModel value) {
            stmt.bindLong(1, (long)value.get_id());
            if (value.getFtpName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getFtpName());
            }

            if (value.getAddr() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getAddr());
            }

            if (value.getPort() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getPort());
            }

            if (value.getUsername() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getUsername());
            }

            if (value.getPassword() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getPassword());
            }

            int _tmp = value.isAnon() ? 1 : 0;
            stmt.bindLong(7, (long)_tmp);
            if (value.getEncoding() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getEncoding());
            }

            if (value.getPath() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getPath());
            }

            if (value.getExt1() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getExt1());
            }

            if (value.getExt2() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getExt2());
            }

            // Parameter 12 feeds the WHERE clause; an entity whose _id has no row updates nothing.
            stmt.bindLong(12, (long)value.get_id());
         }
      };
   }

   public void insert(final FtpClientModel ftpClientModel) {
      // Throws if called within a suspending transaction; otherwise the write runs inside its own
      // beginTransaction and endTransaction pair.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfFtpClientModel.insert(ftpClientModel);
         // Marking success before endTransaction lets the write commit; if the adapter throws,
         // endTransaction in finally runs without it and the write is rolled back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void delete(final FtpClientModel ftpClientModel) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // handle yields the affected row count, which is not passed back to the caller.
         this.__deletionAdapterOfFtpClientModel.handle(ftpClientModel);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public void update(final FtpClientModel ftpClientModel) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfFtpClientModel.handle(ftpClientModel);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   public LiveData<List<FtpClientModel>> queryAll() {
      // Taken from Room's shared statement pool with zero bind arguments; the Callable's finalize
      // hands it back to the pool once the callable is garbage collected.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ftp_client", 0);
      // The table array tells the tracker which writes should re-run call(); false means the query
      // is not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"ftp_client"}, false, new Callable<List<FtpClientModel>>() {
         protected void finalize() {
            _statement.release();
         }

         public List<FtpClientModel> call() throws Exception {
            Cursor _cursor = DBUtil.query(FtpClientDao_Impl.this.__db, _statement, false, null);

            List _result;
            try {
               // Column indices are looked up once by name before the loop, so the order of select
               // * columns does not matter; a missing column throws.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfFtpName = CursorUtil.getColumnIndexOrThrow(_cursor, "ftpName");
               int _cursorIndexOfAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "addr");
               int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
               int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
               int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
               int _cursorIndexOfIsAnon = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnon");
               int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
               int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
               int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
               int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
               // Sized from the row count; an empty table yields an empty list rather than null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  FtpClientModel _item = new FtpClientModel();
                  _item.set_id(_cursor.getInt(_cursorIndexOfId));
                  _item.setFtpName(_cursor.getString(_cursorIndexOfFtpName));
                  _item.setAddr(_cursor.getString(_cursorIndexOfAddr));
                  _item.setPort(_cursor.getString(_cursorIndexOfPort));
                  _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
                  _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                  boolean _tmpIsAnon;
                  _tmpIsAnon = _cursor.getInt(_cursorIndexOfIsAnon) != 0;
                  _item.setAnon(_tmpIsAnon);
                  _item.setEncoding(_cursor.getString(_cursorIndexOfEncoding));
                  _item.setPath(_cursor.getString(_cursorIndexOfPath));
                  _item.setExt1(_cursor.getString(_cursorIndexOfExt1));
                  _item.setExt2(_cursor.getString(_cursorIndexOfExt2));
                  _result.add(_item);
               }
            } finally {
               // Closed in finally so the cursor is released even if reading a column throws.
               _cursor.close();
            }

            return _result;
         }
      });
   }
}
