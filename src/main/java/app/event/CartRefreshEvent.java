package app.event;

/**
 * The cart changed (goods added, an order submitted, the reserve tab opened): cart screens reload it.
 */
public class CartRefreshEvent {
}
