/*
 * Wraps the stock goods DAO for callers, taking it from the shared database instance at
 * construction. getAllGoods reads synchronously on the calling thread. saveAllAsync and queryAsync
 * submit their work to the database's write executor and return Futures.
 */
package app.stock;

import android.app.Application;

import com.teldalio.kid.market.app.activity.mine.database.StockGoodsDatabase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class StockGoodsRepository {
    public StockGoodsDao dao;

    public StockGoodsRepository(Application application) {
        StockGoodsDatabase db = StockGoodsDatabase.getInstance(application);
        dao = db.goodsDao();
    }

    public List<StockGoods2> getAllGoods() {
        return dao.getAllStockGoods();
    }


    public Future<Boolean> saveAllAsync(List<StockGoods2> goods) {
        return StockGoodsDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each item is inserted in its own transaction, so an exception stops the loop
                // with the earlier items already saved and makes the Future complete
                // exceptionally.
                for (int i = 0; i < goods.size(); i++) {
                    getDao(StockGoodsRepository.this).insertOrUpdate(goods.get(i));
                }
                return true;
            }

        });
    }

    public Future<List<StockGoods2>> queryAsync(String keywork) {
        return StockGoodsDatabase.databaseWriteExecutor.submit(new Callable<List<StockGoods2>>() {
            @Override
            public List<StockGoods2> call() throws Exception {
                return getDao(StockGoodsRepository.this).queryKeyFromStockGoods(keywork);
            }

        });
    }

    /**
     * Reads the dao field of the given repository; the callbacks above pass their enclosing
     * instance.
     */
    public static StockGoodsDao getDao(StockGoodsRepository stockGoodsRepository) {
        return stockGoodsRepository.dao;
    }
}
