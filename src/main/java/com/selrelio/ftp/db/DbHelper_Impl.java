/*
 * Builds and manages the SQLite database behind the saved FTP client list through Room. It creates
 * the ftp_client table at schema version 1, checks on open that the table still has the expected
 * columns, and feeds the invalidation tracker that tells observers when ftp_client changes. onOpen
 * must store the database and start the tracker before the registered callbacks run.
 * clearAllTables wipes the rows and compacts the file, and ftpClientDao hands out one shared DAO
 * instance.
 */
package com.selrelio.ftp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DbHelper_Impl extends DbHelper {
   /**
    * Created lazily by ftpClientDao; volatile so a thread that reads it without the lock sees a
    * fully built DAO.
    */
   private volatile FtpClientDao _ftpClientDao;

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate version 1 is the schema version; the two strings after the delegate are identity
      // hashes that Room compares with the one stored in room_master_table to notice a changed
      // schema.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Every column is NOT NULL and _id is the only key, assigned by AUTOINCREMENT when
            // inserted as NULL.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ftp_client` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ftpName` TEXT NOT NULL, `addr` TEXT NOT NULL, `port` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `isAnon` INTEGER NOT NULL, `encoding` TEXT NOT NULL, `path` TEXT NOT NULL, `ext1` TEXT NOT NULL, `ext2` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b135393011371c79e610a7e340690f2d')");
         }

         // Runs when Room rebuilds the database destructively; after ftp_client is dropped, each
         // registered callback is told so it can react to the lost data.
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `ftp_client`");
            if (DbHelper_Impl.this.mCallbacks != null) {
               int _size = DbHelper_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)DbHelper_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
               }
            }

         }

         protected void onCreate(SupportSQLiteDatabase _db) {
            if (DbHelper_Impl.this.mCallbacks != null) {
               int _size = DbHelper_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)DbHelper_Impl.this.mCallbacks.get(_i)).onCreate(_db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored and the tracker started before the callbacks run, so callback
            // code can already query and observe changes.
            DbHelper_Impl.this.mDatabase = _db;
            DbHelper_Impl.this.internalInitInvalidationTracker(_db);
            if (DbHelper_Impl.this.mCallbacks != null) {
               int _size = DbHelper_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)DbHelper_Impl.this.mCallbacks.get(_i)).onOpen(_db);
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         // Builds the expected shape of ftp_client and compares it with what the file on disk
         // reports; any difference in names, types, nullability or key position fails validation
         // and puts both shapes in the message.
         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            HashMap<String, TableInfo.Column> _columnsFtpClient = new HashMap(11);
            // Arguments are name, type, NOT NULL flag, primary-key position (1 for _id, 0 for
            // every other column), default value and a trailing origin flag.
            _columnsFtpClient.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, (String)null, 1));
            _columnsFtpClient.put("ftpName", new TableInfo.Column("ftpName", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("addr", new TableInfo.Column("addr", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("port", new TableInfo.Column("port", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("username", new TableInfo.Column("username", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("password", new TableInfo.Column("password", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("isAnon", new TableInfo.Column("isAnon", "INTEGER", true, 0, (String)null, 1));
            _columnsFtpClient.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("ext1", new TableInfo.Column("ext1", "TEXT", true, 0, (String)null, 1));
            _columnsFtpClient.put("ext2", new TableInfo.Column("ext2", "TEXT", true, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysFtpClient = new HashSet(0);
            HashSet<TableInfo.Index> _indicesFtpClient = new HashSet(0);
            TableInfo _infoFtpClient = new TableInfo("ftp_client", _columnsFtpClient, _foreignKeysFtpClient, _indicesFtpClient);
            TableInfo _existingFtpClient = TableInfo.read(_db, "ftp_client");
            if (!_infoFtpClient.equals(_existingFtpClient)) {
               return new RoomOpenHelper.ValidationResult(false, "ftp_client(com.selrelio.ftp.model.FtpClientModel).\n Expected:\n" + _infoFtpClient + "\n Found:\n" + _existingFtpClient);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "b135393011371c79e610a7e340690f2d", "14d8ff3f14a13ce31d920a335c1418d2");
      // The factory from the Room configuration builds the real helper; passing _openCallback is
      // what makes the create, open and validate steps above run.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
      SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Only ftp_client is watched, with no shadow tables or views; writes to it mark the table
      // invalid so LiveData queries over it re-run.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ftp_client");
   }

   public void clearAllTables() {
      // Must run off the main thread because it opens the writable database and deletes every row.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `ftp_client`");
         super.setTransactionSuccessful();
      } finally {
         // These steps run even if the delete throws. The full WAL checkpoint writes logged pages
         // back into the main file, and VACUUM runs only when no outer transaction is still open,
         // since SQLite rejects VACUUM inside one.
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   /**
    * Double-checked locking: the unlocked read serves the common case, and the second null check
    * inside the lock stops two threads from each creating a DAO.
    */
   public FtpClientDao ftpClientDao() {
      if (this._ftpClientDao != null) {
         return this._ftpClientDao;
      } else {
         synchronized(this) {
            if (this._ftpClientDao == null) {
               this._ftpClientDao = new FtpClientDao_Impl(this);
            }

            return this._ftpClientDao;
         }
      }
   }
}
