package app.util;

/**
 * Checks of Chinese mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String number) {
        // matches requires the whole string: "12345678901" passes, while "+8612345678901" fails.
        return number != null && number.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }
}
