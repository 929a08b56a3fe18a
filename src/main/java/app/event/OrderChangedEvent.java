package app.event;

/**
 * An order was received, deleted or otherwise changed from a list: the order list reloads.
 */
public class OrderChangedEvent {
}
