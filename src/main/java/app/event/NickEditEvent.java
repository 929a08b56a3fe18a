/*
 * Carries the new nickname in a public field set by the constructor.
 */
package app.event;

/**
 * The user's nickname was changed to nickName.
 */
public class NickEditEvent {

    public String nickName;

    public NickEditEvent(String nickName) {
        this.nickName = nickName;
    }
}
