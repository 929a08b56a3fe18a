package app.event;

/**
 * The ranking list screen was closed.
 */
public class RankingListClosedEvent {
}
