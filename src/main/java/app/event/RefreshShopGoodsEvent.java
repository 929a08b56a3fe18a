/*
 * Carries the search words, readable from the field or through getKeyWords; null is stored as
 * given.
 */
package app.event;

/**
 * Asks the shop-goods page to search again with keyWords.
 */
public class RefreshShopGoodsEvent {

    public String keyWords;

    public RefreshShopGoodsEvent(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
