package app.event;

/**
 * An Alipay account was added: the account lists reload.
 */
public class AlipayRefreshEvent {
}
