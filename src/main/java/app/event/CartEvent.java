/*
 * Wraps the index of the tab the main screen should switch to.
 */
package app.event;

/**
 * Asks the main screen to switch tab: 0 home, 1 reserve (cart), 2 show, 3 shop, 4 me.
 */
public class CartEvent {

    public int tab;

    public CartEvent(int tab) {
        this.tab = tab;
    }
}
