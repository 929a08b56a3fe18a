/*
 * Implements the stock goods DAO directly against Room. Inserts go through an insertion adapter
 * inside a transaction. The two queries each take a pooled RoomSQLiteQuery, run it through DBUtil
 * and map every cursor row to a new StockGoods2 by column name. Both close the cursor and release
 * the statement in finally blocks. Every call runs synchronously on the caller's thread and first
 * asserts that no suspending transaction is open.
 */
package app.stock;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StockGoodsDaoImpl implements StockGoodsDao {
  /**
   * This is the database that every statement runs against, and it also owns the transaction used
   * by insertOrUpdate.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL and the binding code are
   * set up a single time.
   */
  public final EntityInsertionAdapter<StockGoods2> __insertionAdapterOfStockGoods;

  public StockGoodsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockGoods = new EntityInsertionAdapter<StockGoods2>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 8 used in bind. With REPLACE,
        // any existing row that has the same matId is removed before the new row is inserted.
        return "INSERT OR REPLACE INTO `stock_goods` (`matId`,`brandName`,`imgUrl`,`price`,`stockTotalNum`,`colors`,`matCode`,`matName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockGoods2 value) {
        // Each string column binds SQL NULL when its field is null instead of passing null to
        // bindString.
        if (value.getMatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMatId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrandName());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrl());
        }
        // price and stockTotalNum are primitives, so they are bound without a null check, and the
        // int is widened to a long for bindLong.
        stmt.bindDouble(4, value.getPrice());
        stmt.bindLong(5, value.getStockTotalNum());
        if (value.getColors() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColors());
        }
        if (value.getMatCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMatCode());
        }
        if (value.getMatName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMatName());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(final StockGoods2 goods) {
    // Throws if called inside a suspending transaction; each method here runs this guard before it
    // touches the database.
    __db.assertNotSuspendingTransaction();
    // The insert is wrapped in a transaction. endTransaction in finally commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockGoods.insert(goods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StockGoods2> queryKeyFromStockGoods(final String keywork) {
    // One keyword fills all three placeholders. A row is returned when brandName, matCode or
    // matName matches.
    final String _sql = "SELECT * FROM stock_goods WHERE brandName LIKE ? OR matCode LIKE ? OR matName LIKE ?";
    // Borrows a pooled statement sized for three arguments; it must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null keyword binds NULL to every placeholder, and LIKE NULL is never true, so no rows
    // match.
    if (keywork == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywork);
    }
    _argIndex = 2;
    if (keywork == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywork);
    }
    _argIndex = 3;
    if (keywork == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywork);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments request no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and the lookup throws if a
      // column is missing from the result.
      final int _cursorIndexOfMatId = CursorUtil.getColumnIndexOrThrow(_cursor, "matId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStockTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "stockTotalNum");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfMatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matCode");
      final int _cursorIndexOfMatName = CursorUtil.getColumnIndexOrThrow(_cursor, "matName");
      // Pre-sized with the row count; an empty result gives an empty list, not null.
      final List<StockGoods2> _result = new ArrayList<StockGoods2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockGoods2 _item;
        _item = new StockGoods2();
        final String _tmpMatId;
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _item.setMatId(_tmpMatId);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        _item.setBrandName(_tmpBrandName);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStockTotalNum;
        _tmpStockTotalNum = _cursor.getInt(_cursorIndexOfStockTotalNum);
        _item.setStockTotalNum(_tmpStockTotalNum);
        final String _tmpColors;
        _tmpColors = _cursor.getString(_cursorIndexOfColors);
        _item.setColors(_tmpColors);
        final String _tmpMatCode;
        _tmpMatCode = _cursor.getString(_cursorIndexOfMatCode);
        _item.setMatCode(_tmpMatCode);
        final String _tmpMatName;
        _tmpMatName = _cursor.getString(_cursorIndexOfMatName);
        _item.setMatName(_tmpMatName);
        _result.add(_item);
      }
      // Rows come in the order SQLite returns them, because the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StockGoods2> getAllStockGoods() {
    final String _sql = "SELECT * FROM stock_goods";
    // The query takes no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMatId = CursorUtil.getColumnIndexOrThrow(_cursor, "matId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStockTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "stockTotalNum");
      final int _cursorIndexOfColors = CursorUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfMatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "matCode");
      final int _cursorIndexOfMatName = CursorUtil.getColumnIndexOrThrow(_cursor, "matName");
      // Uses the same mapping as queryKeyFromStockGoods, so a change to the entity's columns must
      // be made in both loops and in the insert SQL.
      final List<StockGoods2> _result = new ArrayList<StockGoods2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockGoods2 _item;
        _item = new StockGoods2();
        final String _tmpMatId;
        _tmpMatId = _cursor.getString(_cursorIndexOfMatId);
        _item.setMatId(_tmpMatId);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        _item.setBrandName(_tmpBrandName);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _item.setImgUrl(_tmpImgUrl);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final int _tmpStockTotalNum;
        _tmpStockTotalNum = _cursor.getInt(_cursorIndexOfStockTotalNum);
        _item.setStockTotalNum(_tmpStockTotalNum);
        final String _tmpColors;
        _tmpColors = _cursor.getString(_cursorIndexOfColors);
        _item.setColors(_tmpColors);
        final String _tmpMatCode;
        _tmpMatCode = _cursor.getString(_cursorIndexOfMatCode);
        _item.setMatCode(_tmpMatCode);
        final String _tmpMatName;
        _tmpMatName = _cursor.getString(_cursorIndexOfMatName);
        _item.setMatName(_tmpMatName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
