package app.event;

/**
 * An order's state changed on its detail screen (paid, cancelled, received).
 */
public class OrderStateChangeEvent {
}
