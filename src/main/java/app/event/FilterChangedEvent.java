package app.event;

/**
 * The search filters were confirmed or reset: the search runs again with them.
 */
public class FilterChangedEvent {
}
