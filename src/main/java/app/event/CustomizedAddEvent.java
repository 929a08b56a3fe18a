package app.event;

/**
 * A customisation request was submitted: the customisation list reloads.
 */
public class CustomizedAddEvent {
}
