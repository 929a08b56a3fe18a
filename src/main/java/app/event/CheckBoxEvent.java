/*
 * Carries one flag that is set in the constructor; isKDSuccess returns it, and the public field
 * holds the same value.
 */
package app.event;

/**
 * Sent by the shop-goods screen to its goods page: kdSuccess true after an order was placed (the
 * page clears its selection), false when the screen's select-all box changed.
 */
public class CheckBoxEvent {

    public boolean kdSuccess;

    public CheckBoxEvent(boolean kdSuccess) {
        this.kdSuccess = kdSuccess;
    }

    public boolean isKDSuccess() {
        return kdSuccess;
    }
}
