/*
 * Room entity for one row of the stock_goods table, holding a goods item's id, brand, image URL,
 * price, total stock, colors and style fields. The DAO implementation reads the getters to bind
 * columns when inserting, and it fills a new instance through the setters for each row it reads.
 * The names in the ColumnInfo annotations must therefore match the column names used in that
 * class's SQL.
 */
package app.stock;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stock_goods")
public class StockGoods2 {
    /**
     * Primary key, so inserting another row with the same matId replaces the stored row under the
     * DAO's REPLACE conflict rule.
     */
    @ColumnInfo(name = "matId")
    @PrimaryKey
    @NonNull
    public String matId;// 商品id


    @ColumnInfo(name = "brandName")
    public String brandName;//品牌名称

    @ColumnInfo(name = "imgUrl")
    public String imgUrl;

    /**
     * Bound with bindDouble and read back with getDouble.
     */
    @ColumnInfo(name = "price")
    public double price;

    /**
     * Primitive, so it is never null on the entity and is always bound as a number.
     */
    @ColumnInfo(name = "stockTotalNum")
    public int stockTotalNum;

    @ColumnInfo(name = "colors")
    public String colors;

    @ColumnInfo(name = "matCode")
    public String matCode;//款号

    @ColumnInfo(name = "matName")
    public String matName;//款式名称

    public String getBrandName() {
        return brandName;
    }

    public String getColors() {
        return colors;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMatCode() {
        return matCode;
    }

    @NonNull
    public String getMatId() {
        return matId;
    }

    public String getMatName() {
        return matName;
    }

    public double getPrice() {
        return price;
    }

    public int getStockTotalNum() {
        return stockTotalNum;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }

    public void setMatId(@NonNull String matId) {
        this.matId = matId;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStockTotalNum(int stockTotalNum) {
        this.stockTotalNum = stockTotalNum;
    }

    /**
     * The label reads "StockGoods" rather than the class name.
     */
    @Override
    public String toString() {
        return "StockGoods{" +
                "matId='" + matId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", price=" + price +
                ", stockTotalNum=" + stockTotalNum +
                ", colors='" + colors + '\'' +
                ", matCode='" + matCode + '\'' +
                ", matName='" + matName + '\'' +
                '}';
    }
}
