/*
 * Carries the new phone number in a public field set by the constructor.
 */
package app.event;

/**
 * The account's phone number was changed to phone.
 */
public class PhoneEditEvent {

    public String phone;

    public PhoneEditEvent(String phone) {
        this.phone = phone;
    }
}
