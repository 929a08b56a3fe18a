/*
 * Carries a message string set once by the constructor; receivers only react to the event
 * arriving.
 */
package app.event;

/**
 * The wallet balance may have changed (a withdrawal, a reward moved to the wallet, a refresh of
 * the records): wallet screens reload it. message is not read by any subscriber.
 */
public class WithdrawSuccessEvent {

    public String message;

    public WithdrawSuccessEvent(String message) {
        this.message = message;
    }
}
