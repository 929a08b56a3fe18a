/*
 * Carries one string, the new avatar location, set at construction.
 */
package app.event;

/**
 * The user's avatar was changed; avatarUrl is where the new picture is.
 */
public class AvatarEditEvent {

    public String avatarUrl;

    public AvatarEditEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
