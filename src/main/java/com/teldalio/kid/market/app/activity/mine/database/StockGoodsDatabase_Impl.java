/*
 * Concrete Room database for the stock_goods table. createOpenHelper builds the SQLite helper,
 * whose delegate creates, drops, opens and validates the table. The class also sets up change
 * tracking for that table, deletes all rows on request and hands out one shared DAO. Room calls
 * these methods when the database is first opened. If the table on disk does not match the
 * expected columns, onValidateSchema rejects the open.
 */
package com.teldalio.kid.market.app.activity.mine.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.stock.StockGoodsDao;
import app.stock.StockGoodsDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class StockGoodsDatabase_Impl extends StockGoodsDatabase {
  public volatile StockGoodsDao goodsDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The first string passed after the delegate
    // is the same value that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // matId is the non-null primary key; price and stockTotalNum are non-null, and the other
        // columns may be null. This must stay in step with the columns checked in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock_goods` (`matId` TEXT NOT NULL, `brandName` TEXT, `imgUrl` TEXT, `price` REAL NOT NULL, `stockTotalNum` INTEGER NOT NULL, `colors` TEXT, `matCode` TEXT, `matName` TEXT, PRIMARY KEY(`matId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE means running this again overwrites the row rather than adding a
        // second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cb66ec79731d5b5b04f1e8fab98174e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Deletes all stored rows, then tells each registered callback that a destructive
        // migration happened.
        db.execSQL("DROP TABLE IF EXISTS `stock_goods`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so an
        // onOpen callback can already query and be tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before a migration changes the schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected schema: eight columns, with matId as primary key position 1 and the not-null
        // flags matching the CREATE statement. Changing the entity without matching this list
        // makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsStockGoods = new HashMap<String, TableInfo.Column>(8);
        _columnsStockGoods.put("matId", new TableInfo.Column("matId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("stockTotalNum", new TableInfo.Column("stockTotalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("matCode", new TableInfo.Column("matCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockGoods.put("matName", new TableInfo.Column("matName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockGoods = new TableInfo("stock_goods", _columnsStockGoods, _foreignKeysStockGoods, _indicesStockGoods);
        final TableInfo _existingStockGoods = TableInfo.read(db, "stock_goods");
        // On mismatch, returns a failed result whose text lists the expected and the found table,
        // so the open fails with both shown.
        if (! _infoStockGoods.equals(_existingStockGoods)) {
          return new RoomOpenHelper.ValidationResult(false, "stock_goods(com.teldalio.kid.market.app.activity.mine.database.StockGoods).\n"
                  + " Expected:\n" + _infoStockGoods + "\n"
                  + " Found:\n" + _existingStockGoods);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0cb66ec79731d5b5b04f1e8fab98174e", "b0768480b4604ed33b484bbd9489c8b9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper; the database file is opened only on
    // first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers only stock_goods; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stock_goods");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stock_goods`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is open, since SQLite
      // cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StockGoodsDao goodsDao() {
    // Fast path returns the existing DAO without locking; otherwise the volatile field is checked
    // again under the lock, so only one StockGoodsDaoImpl is ever created.
    if (goodsDaoImpl != null) {
      return goodsDaoImpl;
    } else {
      synchronized(this) {
        if(goodsDaoImpl == null) {
          goodsDaoImpl = new StockGoodsDaoImpl(this);
        }
        return goodsDaoImpl;
      }
    }
  }
}
