/*
 * Carries the raw check state in a public field, also returned by getIscheck, without any range
 * check.
 */
package app.event;

/**
 * The account's check state (AccountModel.ischeck) was read anew; 2 means agent. The main screen
 * relabels its shop tab.
 */
public class ShopStatusEvent {

    public int ischeck;

    public ShopStatusEvent(int ischeck) {
        this.ischeck = ischeck;
    }

    public int getIscheck() {
        return ischeck;
    }
}
