/*
 * Reformats a phone number field after every edit so that non-digit separators sit at the same
 * positions they have in the region's example mobile number in international format.
 * setPhoneNumber, run from the constructor, fills the position-to-separator map. afterTextChanged
 * then trims separators left dangling at the end, inserts missing ones and writes the result back
 * in one replace. While it writes, suppressChange is set, so the callback that its own write
 * triggers returns early. With keepRegionCode, the dial code prefix is forced to stay at the start
 * and no separators are inserted inside it.
 */
package alrelio.android.consumer.common.customViews;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import alrelio.android.consumer.util.AppUtils2;

/**
 * Formats phone number input while typing by inserting the separators of the
 * default region's example mobile number.
 * <p/>
 * If keepRegionCode is set, the region code prefix is kept at the start of the input.
 */
public class PhoneNumberFormatter implements TextWatcher {

    private String regionCode;

    private PhoneNumberUtil phoneUtil;
    private AsYouTypeFormatter formatter;
    private AfterTextChangedListener listener;
    private String phoneNumber;
    /**
     * Set while this class writes to the editable, so the nested afterTextChanged caused by that
     * write returns at once; in the trim and insert pass it also records that the builder differs
     * from the text.
     */
    private boolean suppressChange = false;
    private boolean enabled = true;

    private boolean skipNextChange;

    private boolean keepRegionCode = false;


    /**
     * Constructs the PhoneNumberFormatter.
     */
    public PhoneNumberFormatter(String number, PhoneNumberUtil phoneUtil, boolean keepRegionCode) {
        this.keepRegionCode = keepRegionCode;
        this.phoneUtil = phoneUtil;
        setPhoneNumber(number);
    }


    /**
     * Constructs the PhoneNumberFormatter with a listener called after each change.
     */
    public PhoneNumberFormatter(String number, PhoneNumberUtil phoneUtil, AfterTextChangedListener listener, boolean keepRegionCode) {
        this(number, phoneUtil, keepRegionCode);
        this.listener = listener;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    /**
     * Maps a character index to the separator expected there. For a formatted example "12 345" it
     * holds {2:' '}.
     */
    androidx.collection.ArrayMap<Integer, Character> separators = new androidx.collection.ArrayMap<>();

    @Override
    public void afterTextChanged(Editable editable) {
        // Serialises passes that run on this watcher, since they share suppressChange,
        // skipNextChange and regionCode.
        synchronized (this) {

            if (enabled) {

                if (skipNextChange) {
                    // While skipping, the flag clears only when the text is exactly as long as the
                    // region code, so every edit up to that point is ignored.
                    skipNextChange = editable.length() != regionCode.length();
                    return;
                }

                if (suppressChange) {
                    return;
                }

                // regionCode must be filled before its length is read below.
                applyDefaultRegion();

                int regionCodeLength = 0;

                if (keepRegionCode) {

                    regionCodeLength = regionCode.length();

                    // Text shorter than the prefix, for example after a delete into the dial code,
                    // is reset to just the prefix, and no reformatting follows.
                    if (editable.length() < regionCode.length()) {
                        suppressChange = true;
                        editable.replace(0, editable.length(), regionCode, 0, regionCode.length());
                        suppressChange = false;

                        return;

                    } else if (editable.length() > regionCode.length()) {
                        // If the text lacks the prefix, the part before the first space is swapped
                        // for it, or the prefix is prepended when the text starts with a space.
                        // With code "+1", "44 123" becomes "+1 123". Text with no space is left
                        // unchanged.
                        if (!editable.toString().contains(regionCode)) {
                            int firstOccuringSpace = editable.toString().indexOf(' ');
                            suppressChange = true;

                            if (firstOccuringSpace == 0) {
                                editable.insert(0, regionCode);
                            } else if (firstOccuringSpace > 0) {
                                editable.replace(0, firstOccuringSpace, regionCode);
                            }
                            suppressChange = false;
                        }

                    }

                }

                // Edits go to a copy, so the editable is rewritten only once at the end.
                StringBuilder builder = new StringBuilder(editable);

                //remove unecessary
                while (separators.containsKey(builder.length() - 1) && builder.charAt(builder.length() - 1) == separators.get(builder.length() - 1)) {
                    builder.deleteCharAt(builder.length() - 1);
                    suppressChange = true;
                }

                // Starts after the prefix. An insert shifts later characters right, and the loop
                // goes on over them. With {2:' '}, "123" becomes "12 3".
                for (int i = regionCodeLength; i < builder.length(); i++) {
                    //adding missing

                    if (separators.containsKey(i)) {
                        if (builder.charAt(i) != separators.get(i)) {
                            suppressChange = true;
                            builder.insert(i, separators.get(i).toString());
                        }
                    }

                }

                // Writes back only when the trim or the insert changed something. The flag stays
                // true during the replace, so the nested callback returns.
                if (suppressChange) {
                    editable.replace(0, editable.length(), builder, 0, builder.length());
                }
                suppressChange = false;
            }

            // The listener runs only for passes that did not return early above.
            if (listener != null) {
                listener.afterTextChanged(editable);
            }
        }
    }

    private void applyDefaultRegion() {
        // Keeps a non-empty code, whether set earlier or given through setRegionCode, and
        // otherwise takes AppUtils2.getDialCode().
        regionCode = (!TextUtils.isEmpty(regionCode)) ? regionCode : AppUtils2.getDialCode();
    }

    /**
     * Returns the region code prefix of this PhoneNumberFormatter.
     */
    public String getRegionCode() {
        return regionCode;
    }


    /**
     * Stores the given number, creates a formatter for it and records the separators
     * of the default region's example mobile number.
     *
     * @throws IllegalArgumentException if number is null
     */
    public void setPhoneNumber(String number) {
        if (number == null)
            throw new IllegalArgumentException();
        phoneNumber = number;
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(number);

        // Separators come from the example number for AppUtils2.getRegionIsoCode(), not from the
        // number argument, which is only stored.
        Phonenumber.PhoneNumber p = phoneUtil.getExampleNumberForType(AppUtils2.getRegionIsoCode(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        String indicativeExample = phoneUtil.format(p, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

        // Removing the dial code makes the indices line up with input typed without the prefix.
        if (!keepRegionCode) {
            indicativeExample = indicativeExample.replace(AppUtils2.getDialCode(), "");
        }

        recordSeparators(indicativeExample);

    }


    /**
     * Writes every non-digit character of the given example number to the map separators,
     * keyed by its position.
     */

    private void recordSeparators(String s) {
        // Clears the map so that separators from an earlier call do not remain.
        separators.clear();


        char[] chars = s.toCharArray();


        for (int i = 0; i < s.length(); i++) {
            // Only '0' to '9' count as digits, so '+', spaces and dashes are all recorded.
            if (!PhoneNumberUtils.isISODigit(chars[i])) {
                separators.put(i, chars[i]);
            }
        }


    }

    /**
     * Changes the region code prefix of this PhoneNumberFormatter.
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable editable);
    }
}
