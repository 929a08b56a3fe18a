package app.event;

/**
 * A sample request was submitted: the sample list reloads.
 */
public class SampleAddedEvent {
}
