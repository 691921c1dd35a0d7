/*
 * Static text helpers: sentence capitalisation, lookup of password regexes by type name, an email
 * format check, and HTML-to-Spanned conversion that picks the API suited to the OS version.
 */
package alrelio.android.consumer.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Upper-cases the first character and the first non-space character after each '.', '?' or
     * '!', and lower-cases the rest, so "hELLO. wORLD" becomes "Hello. World". An empty line is
     * returned as is; a null one throws.
     */
    public static String capitalizeSentences(String line) {
        StringBuilder capitalizedSentences = new StringBuilder();
        if (line.length() == 0) return line;
        capitalizedSentences.append(Character.toUpperCase(line.charAt(0)));
        boolean capitalizeFlag = false;
        char[] delimits = {'.', '?', '!'};

        for (int i = 1; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (capitalizeFlag) {
                if (ch == ' ')
                    capitalizedSentences.append(ch);
                else {
                    capitalizedSentences.append(Character.toUpperCase(ch));
                    capitalizeFlag = false;
                }
            } else {
                capitalizedSentences.append(Character.toLowerCase(ch));
            }
            for (char delimit : delimits) {
                if (ch == delimit) {
                    // The flag is set after the delimiter has been appended, so it affects only
                    // the next characters.
                    capitalizeFlag = true;
                    break;
                }
            }
        }
        return capitalizedSentences.toString();
    }


    /**
     * Any other type name returns null, and a null name throws because switching on a null String
     * does.
     */
    public static String getPasswordPattern(String passwordPatternType) {
        switch (passwordPatternType) {
            case "Alphanumeric":
                return "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
            case "Numeric":
                return "[0-9]+";
            default:
                return null;
        }
    }

    /**
     * Same as getPasswordPattern.
     */
    public static String getPattern(String patternType) {
        return getPasswordPattern(patternType);
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static Spanned fromHtmlSafe(String htmlString) {
        // Null input returns null; below Android N the one-argument fromHtml is used.
        return htmlString == null ? null : Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(htmlString) : Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
    }

}
