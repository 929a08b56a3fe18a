package app.stock;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StockGoodsDao {
    /**
     * REPLACE deletes any row with the same matId and inserts this one, so repeated saves act as
     * upserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(@NonNull StockGoods2 goods);


    /**
     * A row is returned when the pattern matches any of the three columns. The caller supplies any
     * % wildcards.
     */
    @Query("SELECT * FROM stock_goods WHERE brandName LIKE :keywork OR matCode LIKE :keywork OR matName " +
            "LIKE :keywork")
    List<StockGoods2> queryKeyFromStockGoods(String keywork);

    @Query("SELECT * FROM stock_goods")
    List<StockGoods2> getAllStockGoods();

}
