/*
 * Checks the input rules of RegexUtils and the phone mask of DatePickerUtils against fixed
 * samples. Each assertion is one accepted or rejected case, and the tests share no state, so they
 * can run in any order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Phone, password and ID card checks of the sign-up, login and real-name screens. */
public class InputCheckRulesTest {

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        // A valid number has eleven digits, a leading 1 and a second digit from 3 to 9, and both
        // ends of that range pass.
        assertTrue(RegexUtils.isPhoneNumber("13812345678"));
        assertTrue(RegexUtils.isPhoneNumber("19912345678"));
        assertTrue(RegexUtils.checkPhone("15000000000"));
        // A second digit of 2 fails, and so do ten digits, twelve digits and a letter in the last
        // place.
        assertFalse(RegexUtils.isPhoneNumber("12812345678"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567"));
        assertFalse(RegexUtils.isPhoneNumber("138123456789"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567a"));
        // checkPhone answers false on null instead of throwing.
        assertFalse(RegexUtils.checkPhone(null));
    }

    @Test
    public void passwordsAreSixToSixteenLettersAndDigitsOfBothKinds() {
        // Six characters is the shortest text that passes and sixteen the longest; five and
        // seventeen fail below.
        assertTrue(RegexUtils.validate("abc123"));
        assertTrue(RegexUtils.validate("Abcdef1234567890"));
        assertFalse(RegexUtils.validate("abc12"));
        assertFalse(RegexUtils.validate("Abcdef12345678901"));
        // Only digits or only letters fail, and a space or an underscore fails even when both
        // kinds are present.
        assertFalse(RegexUtils.validate("123456"));
        assertFalse(RegexUtils.validate("abcdef"));
        assertFalse(RegexUtils.validate("abc 123"));
        assertFalse(RegexUtils.validate("abc_123"));
        assertFalse(RegexUtils.validate(null));
    }

    @Test
    public void idNumbersNeedProvinceBirthDateAndCheckCharacter() {
        assertTrue(RegexUtils.verifyID("11010519491231002X"));
        // The check character X is accepted in either case.
        assertTrue(RegexUtils.verifyID("11010519491231002x"));
        assertTrue(RegexUtils.verifyID("350582201506011237"));
        // Wrong check character.
        assertFalse(RegexUtils.verifyID("110105194912310021"));
        // 31 February.
        assertFalse(RegexUtils.verifyID("110105194902310026"));
        // No province 99.
        assertFalse(RegexUtils.verifyID("99010519491231002X"));
        // Sixteen characters and the empty string match neither the long nor the short form.
        assertFalse(RegexUtils.verifyID("1101051949123100"));
        assertFalse(RegexUtils.verifyID(""));
        // Old 15-digit form: province and date only.
        assertTrue(RegexUtils.verifyID("110105491231002"));
        // Month 13 fails the date check in the short form as well.
        assertFalse(RegexUtils.verifyID("110105491331002"));
    }

    @Test
    public void phoneHintHidesTheMiddleFourDigits() {
        // Characters 4 to 7 of an 11-digit number become stars; a shorter text comes back
        // unchanged, and null gives an empty string.
        assertEquals("138****5678", DatePickerUtils.phoneHintMiddle("13812345678"));
        assertEquals("12345", DatePickerUtils.phoneHintMiddle("12345"));
        assertEquals("", DatePickerUtils.phoneHintMiddle(null));
    }
}
