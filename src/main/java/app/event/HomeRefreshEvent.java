package app.event;

/**
 * The login state or the profile changed: the "me" page reloads the account.
 */
public class HomeRefreshEvent {
}
