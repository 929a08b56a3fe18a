/*
 * Room database holding the single stock_goods entity StockGoods2 at schema version 1. It is built
 * lazily as one instance for the whole process, and a shared fixed pool of four threads is kept
 * for writes.
 */
package com.teldalio.kid.market.app.activity.mine.database;

import androidx.room.Database;
import androidx.room.Room;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.stock.StockGoods2;
import app.stock.StockGoodsDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {StockGoods2.class},
        version = 1,
        exportSchema = false)
public abstract class StockGoodsDatabase extends RoomDatabase {
    public abstract StockGoodsDao goodsDao();
    public static volatile StockGoodsDatabase INSTANCE;

    public static final int NUM_THREADS = 4;
    // Created once, when the class loads, and shared by every caller.
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUM_THREADS);

    public static StockGoodsDatabase getInstance(Context context) {
        // Double-checked locking: the volatile INSTANCE makes the built database visible to other
        // threads, and the lock makes sure only one is built. The application context keeps the
        // database from holding on to an activity.
        if (INSTANCE == null) {
            synchronized (StockGoodsDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            StockGoodsDatabase.class, "stock_database")
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback() {
    };
}
