/*
 * Collects stateless static helpers that screens and presenters call directly. They cover screen
 * metrics, tab and dialog styling, input filters, currency lookup and formatting, dial, mail and
 * bottom-sheet intents, device checks, phone parsing, and session, device-id and plan bookkeeping.
 * Shared state lives outside the class: session values go to the DataManager, while the language,
 * linked-account, device-id and default-device entries go to Hawk. The current default device
 * product also sits in AlrelioApp, and saveDeviceIds writes it to both places so that
 * restoreDeviceIds can read it back after a restart. Country, phone code, region and default
 * currency all come from AppUtils2, so currency and phone results follow whatever country it
 * currently reports.
 */
package alrelio.android.consumer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.addDevice.imei.SerialIMEIActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.ConnectivityUtils;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.bottomsheet.ConfiguredDialog;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import com.google.android.material.snackbar.Snackbar;

/**
 * Screen, formatting, session, dialog and device helpers shared by the screens and presenters.
 * Session values live in the DataManager under the keys the screens read back ("ConsumerName",
 * "ConsumerEmail", ...); the current country lives in Hawk (see AppUtils2).
 */
public final class AppUtils {

    /** Lets through letters and digits only. */
    public static final InputFilter alphanumericFilter = regexInputFilter("[A-Za-z0-9]*");

    /**
     * The private constructor keeps this final holder of static members from being instantiated.
     */
    private AppUtils() {
    }

    /* ---------------- screen ---------------- */

    public static int getScreenWidth() {
        // Resources.getSystem() gives metrics for the whole display in raw pixels without needing
        // a Context, so the value does not reflect an activity's own configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Full screen width, kept for the home banner whose height follows its width. */
    public static int getScaledWidth() {
        return getScreenWidth();
    }

    /** Banner height for a 16:9 banner across the screen. */
    public static int getBannerHeight() {
        // Multiplying before the integer division keeps precision: a 1080 px wide screen gives
        // 1080 * 9 / 16 = 9720 / 16 = 607, with the .5 dropped.
        return getScreenWidth() * 9 / 16;
    }

    /**
     * Smallest width stays the same when the device rotates, so a phone in landscape is still not
     * reported as a tablet at the 600 dp threshold.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Converts with the display density and rounds to the nearest pixel, e.g. 16 dp at density
     * 2.625 gives 42.0, so 42 px.
     */
    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Width of the given text laid out in the item layout's text view, plus padding on each side,
     * capped at maxWidth.
     */
    public static int measureTextWidth(Context context, String text, int maxWidth, int layoutId, int textViewId, int paddingRes) {
        // The view is inflated without a parent and never attached; it is used only to borrow the
        // text view's paint and padding so the measurement matches the real item.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView textView = view.findViewById(textViewId);
        // A null text is measured as empty, so the result is then only the padding. The resource
        // padding is added twice (left and right), on top of the text view's own padding.
        float width = textView.getPaint().measureText(text == null ? "" : text)
                + 2 * context.getResources().getDimensionPixelSize(paddingRes)
                + textView.getPaddingLeft() + textView.getPaddingRight();
        // Rounding up avoids clipping the last glyph, e.g. 100.4 text + 2 * 8 + 4 + 4 = 124.4,
        // ceil 125, then capped at a maxWidth of 120 it returns 120.
        return Math.min((int) Math.ceil(width), maxWidth);
    }

    /** 91 regular, 92 medium, 93 bold. */
    public static Typeface getTypeface(Context context, int fontType) {
        // Only 93 and 92 have their own cases; 91 and any other value fall through to the regular
        // sans-serif face.
        switch (fontType) {
            case 93:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            case 92:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            default:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    /** Gives every tab title the medium font. */
    public static void applyTabFont(Context context, TabLayout tabLayout) {
        // Expects TabLayout's first child to be the strip that holds the tab views, and returns
        // early when the tab layout has no children yet.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        if (tabs == null) return;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab is cast to ViewGroup, and only its direct TextView children get the font;
            // deeper text views in custom tab views are left alone.
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView) {
                    ((TextView) tab.getChildAt(j)).setTypeface(getTypeface(context, 92));
                }
            }
        }
    }

    /** Sets the left and right margin, in dp, of every tab. */
    public static void setTabMargins(TabLayout tabLayout, int marginDp) {
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        if (tabs == null) return;
        int margin = dpToPx(marginDp, tabLayout.getContext());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The cast requires the strip to give its children margin-capable layout params; the
            // margin is converted from dp once, outside the loop.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabs.getChildAt(i).getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            // requestLayout is needed because changing the params object alone does not make the
            // tab lay out again with the new margins.
            tabs.getChildAt(i).requestLayout();
        }
    }

    /** A tap anywhere on the container focuses the field and opens the keyboard. */
    public static void bindFocusClick(final TextView field, LinearLayout container) {
        // Setting the listener replaces any click listener already on the container.
        container.setOnClickListener(v -> {
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first so the keyboard attaches to this field; SHOW_IMPLICIT lets
            // the system decline to show the keyboard.
            if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /** Stretches a dialog window across the screen and docks it at the bottom. */
    public static void applyWindowLayout(Context context, Window window) {
        // The context argument is not read; a dialog whose window is not available yet is left
        // untouched.
        if (window == null) return;
        // Full width with content height, then bottom gravity, so the dialog looks like a sheet
        // rising from the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /* ---------------- input ---------------- */

    /** Drops typed characters that do not match the regex. */
    public static InputFilter regexInputFilter(final String regex) {
        // The regex is matched against each typed character on its own, so the pattern must accept
        // a single character; "[A-Za-z0-9]*" does, since * also allows length one.
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(regex)) kept.append(c);
            }
            // Returning null tells Android to keep the input exactly as typed, including its
            // spans. Otherwise only the kept characters replace it, e.g. pasting "ab-1" through
            // the alphanumeric filter inserts "ab1".
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    public static boolean containsAnyKeyword(String searchText, String... values) {
        // An empty or null query matches everything, so a list filtered by it shows all entries
        // until the user types.
        if (TextUtils.isEmpty(searchText)) return true;
        // Both sides are lowercased with the default locale, so "IND" matches "india" and "+91"
        // matches "+91"; null values are skipped rather than failing.
        String query = searchText.toLowerCase(Locale.getDefault());
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.getDefault()).contains(query)) return true;
        }
        return false;
    }

    /** A country matches when its name or its phone code contains the query, ignoring case. */
    public static boolean matchesCountry(String query, String phoneCode, String countryName) {
        // The query is passed as the search text, and phoneCode and countryName are the
        // candidates, so an empty query accepts every country.
        return containsAnyKeyword(query, phoneCode, countryName);
    }

    /* ---------------- money ---------------- */

    public static int getCountryId() {
        // Delegates to AppUtils2, so the id follows whatever country is currently stored there.
        return AppUtils2.getCountryId();
    }

    public static int getDefaultCountryId() {
        // A fixed id, independent of the country stored in AppUtils2.
        return 105;
    }

    public static String getPhoneCode() {
        return AppUtils2.getPhoneCode();
    }

    /** Currency of the current country. */
    public static String getCurrencyId() {
        return AppUtils2.getDefaultCurrency();
    }

    /** The code given, or the current country's currency when none is given. */
    public static String getCurrencyCode(int currencyId, String currencyCode) {
        // currencyId is not consulted; a null or empty code falls back to the current country's
        // default currency.
        return TextUtils.isEmpty(currencyCode) ? AppUtils2.getDefaultCurrency() : currencyCode;
    }

    public static String getCurrency(int currencyId, String currencyCode) {
        // Lowercases with Locale.ENGLISH so the result does not depend on the device language,
        // e.g. "INR" becomes "inr".
        return getCurrencyCode(currencyId, currencyCode).toLowerCase(Locale.ENGLISH);
    }

    public static String getCurrencySymbol(int currencyId, String currencyCode) {
        return getCurrencySymbol(getCurrencyCode(currencyId, currencyCode));
    }

    public static String getCurrencySymbol(String currencyCode) {
        try {
            // The symbol depends on the locale it is rendered for, so a locale using this currency
            // is looked up first. Currency.getInstance throws a runtime exception for a null or
            // unknown code, which lands in the catch.
            return Currency.getInstance(currencyCode).getSymbol(findLocaleForCurrency(null, currencyCode));
        } catch (RuntimeException e) {
            // On failure the raw code is shown instead of a symbol, and a null code becomes an
            // empty string.
            return currencyCode == null ? "" : currencyCode;
        }
    }

    /** A locale whose currency is the given one, preferring the current country's language. */
    public static Locale findLocaleForCurrency(Context context, String currencyCode) {
        // The context argument is not read (getCurrencySymbol passes null); the device default
        // locale is the answer when no code is given or no locale matches.
        Locale fallback = Locale.getDefault();
        if (TextUtils.isEmpty(currencyCode)) return fallback;
        Locale found = null;
        // Every available locale is scanned on each call, so the cost grows with the platform's
        // locale list.
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                // Locales without a country carry no currency, and Currency.getInstance(locale)
                // may throw for some locales; both cases are skipped.
                if (TextUtils.isEmpty(locale.getCountry())
                        || !currencyCode.equalsIgnoreCase(Currency.getInstance(locale).getCurrencyCode())) {
                    continue;
                }
            } catch (RuntimeException e) {
                continue;
            }
            // Preference order: an English locale of the current country replaces anything; the
            // first locale of the current country replaces a match from another country; otherwise
            // the first match seen is kept. For EUR with country "DE", fr_BE is taken first, de_DE
            // replaces it, and an en_DE, if the platform has one, replaces that.
            if (locale.getCountry().equalsIgnoreCase(AppUtils2.getCountryCode())) {
                if (locale.getLanguage().equals("en") || found == null
                        || !found.getCountry().equalsIgnoreCase(AppUtils2.getCountryCode())) {
                    found = locale;
                }
            } else if (found == null) {
                found = locale;
            }
        }
        return found == null ? fallback : found;
    }

    /** The amount in the currency's format for the locale, e.g. "₹ 499.00". */
    public static String formatPrice(Context context, int countryId, String currencyCode, Locale locale, double amount) {
        // A caller-supplied locale wins; otherwise the locale comes from the currency so grouping
        // and symbol placement suit it.
        NumberFormat format = NumberFormat.getCurrencyInstance(locale != null ? locale : findLocaleForCurrency(context, currencyCode));
        try {
            // setCurrency makes the symbol follow the given code rather than the locale's own
            // currency. An empty code keeps the locale's currency, and an unknown code such as
            // "ABC" with 499 falls back to "ABC 499.00".
            if (!TextUtils.isEmpty(currencyCode)) format.setCurrency(Currency.getInstance(currencyCode));
        } catch (RuntimeException e) {
            return String.format(Locale.getDefault(), "%s %.2f", currencyCode, amount);
        }
        return format.format(amount);
    }

    public static String formatCurrency(String currency, Object amount) {
        // Joins with one space using the amount's toString, e.g. ("₹", 499) gives "₹ 499"; a null
        // currency gives " 499" with a leading space.
        return String.format("%s %s", currency == null ? "" : currency, amount);
    }

    /* ---------------- contact ---------------- */

    public static void dialPhone(Context context, String number) {
        // An empty number does nothing. ACTION_DIAL only opens the dialer prefilled, so no call
        // permission is needed.
        if (TextUtils.isEmpty(number)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            // When no app handles the intent the failure is only logged and the user sees nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "No dialer");
        }
    }

    public static void sendEmail(Context context, String email) {
        if (TextUtils.isEmpty(email)) return;
        // SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "No mail app");
        }
    }

    /**
     * Lists the numbers or addresses in a bottom sheet; a tap dials ("phone") or mails ("email")
     * the picked one.
     */
    public static void showListBottomSheet(Activity activity, String title, final List<String> items, final String type) {
        // A missing activity or an empty list shows nothing at all, not an empty sheet.
        if (activity == null || items == null || items.isEmpty()) return;
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        int padding = dpToPx(16, activity);
        titleView.setPadding(padding, padding, padding, padding);
        layout.addView(titleView);
        ListView listView = new ListView(activity);
        // The list shows each string as is, using the platform's one-line item layout.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // The sheet is dismissed before the intent starts. Any type other than "email", in any
        // case, is treated as a phone number and dialed.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if ("email".equalsIgnoreCase(type)) sendEmail(activity, items.get(position));
            else dialPhone(activity, items.get(position));
        });
        layout.addView(listView);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Offers the support numbers, or the support mail when the country has no number. */
    public static void showSupportContact(Activity activity) {
        if (activity == null) return;
        // Phone numbers from ConfigUtils take priority; with none, the support address is mailed,
        // and an empty address makes sendEmail do nothing.
        ArrayList<String> phones = ConfigUtils.getPhoneNumbers();
        if (!phones.isEmpty()) {
            showListBottomSheet(activity, activity.getString(R.string.call_us), phones, "phone");
        } else {
            sendEmail(activity, ConfigUtils.getSupportEmail(activity));
        }
    }

    /* ---------------- dialogs ---------------- */

    public static Dialog buildDialog(Context context, int style, int layoutId, boolean cancelable, boolean fullWidth, boolean showKeyboard) {
        // The dialog is built but not shown; the caller owns calling show().
        Dialog dialog = new Dialog(context, style);
        // The no-title feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width is applied only after the content is set, so the window keeps content
            // height while spanning the screen.
            if (fullWidth) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open when the dialog window gains
            // focus.
            if (showKeyboard) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    /** A bottom sheet holding the given layout. */
    public static BottomSheetDialog createDialog(Activity activity, int layoutId) {
        // Returned unshown, so the caller can find views and bind listeners before calling show().
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(layoutId);
        return dialog;
    }

    public static DiagnosisBottomSheet createBottomSheetDialog(Context context, Picasso picasso, BottomSheetData data, boolean isRed,
                                                               DiagnosisBottomSheet.ActionListener listener) {
        // Unlike buildBottomSheetDialog, this always passes false for the pending-action flag to
        // ConfiguredDialog.
        return new DiagnosisBottomSheet(new ConfiguredDialog(context, picasso, data, isRed, false, listener));
    }

    public static Dialog buildBottomSheetDialog(Activity activity, Picasso picasso, BottomSheetData data, boolean isRed,
                                                boolean hasPendingAction, DiagnosisBottomSheet.ActionListener listener) {
        return new DiagnosisBottomSheet(new ConfiguredDialog(activity, picasso, data, isRed, hasPendingAction, listener));
    }

    /**
     * Shows a message with one button on the given sheet; the button closes it and then runs the
     * action, if any.
     */
    public static void showBottomSheetMessage(Dialog dialog, Context context, String message, boolean isError, String buttonText,
                                              final Runnable action, boolean cancelable) {
        // Returns without showing anything when either the dialog or the context is null.
        if (dialog == null || context == null) return;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) view.findViewById(R.id.tvBottomSheetTitle)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tvBottomSheetSubTitle)).setVisibility(View.GONE);
        TextView description = view.findViewById(R.id.tvBottomSheetDescription);
        description.setText(message);
        // The red color is set only for errors; otherwise the layout's own text color stays.
        if (isError) description.setTextColor(ContextCompat.getColor(context, R.color.red));
        Button done = view.findViewById(R.id.btnDone);
        done.setText(buttonText);
        // Dismissing before running the action lets the action open another dialog or screen
        // without this one lying on top.
        done.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null) action.run();
        });
        // Replaces whatever content the dialog had. The window layout is applied after the content
        // is set and before show so the sheet opens at full width and docked at the bottom.
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        applyWindowLayout(context, dialog.getWindow());
        dialog.show();
    }

    /** Offers the purchasable plans of the current device by plan type (the standard plan list). */
    public static void showBuyNow(Dialog dialog, Activity activity, List<PlanGroup> planGroups) {
        // The dialog argument is not used; nothing opens without an activity or with no plan
        // groups.
        if (activity == null || planGroups == null || planGroups.isEmpty()) return;
        // The wrappers from PlanGroupUtilsKt are copied into an ArrayList, the type newIntent
        // takes here, together with the "planBuyNow" tag and a false flag.
        activity.startActivity(alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity.newIntent(activity,
                new ArrayList<>(PlanGroupUtilsKt.getPlanTypeWrappers(planGroups)), "planBuyNow", false));
    }

    public static void showToast(Context context, String message, int duration, boolean success) {
        // Only context, message and duration affect the toast; a null context or empty message
        // shows nothing.
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, duration).show();
    }

    /** Shows the server's message, or the generic error when it has none. */
    public static void showServerError(AlrelioResponse<?> response, Activity activity) {
        if (activity == null) return;
        // Falls back to the generic string when the response is null or its message is empty.
        String message = response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg()
                : activity.getString(R.string.something_went_wrong);
        // BaseActivity screens show a long snackbar through displayMessage; any other activity
        // gets a long toast.
        if (activity instanceof BaseActivity) ((BaseActivity) activity).displayMessage(message, Snackbar.LENGTH_LONG, true);
        else showToast(activity, message, Toast.LENGTH_LONG, false);
    }

    /** Lets the user pick English or, on multi-language builds, another language; the app restarts in it. */
    public static void showLanguageDialog(final Context context, final BaseActivity activity) {
        final List<String> languages = LanguageUtils.getSupportedLanguages();
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setItems(languages.toArray(new String[0]), (d, which) -> {
                    // The picked name is turned into a code and stored under "language", the key
                    // getSavedLanguage reads. The activity is then recreated so its screens are
                    // built again.
                    Hawk.put("language", LanguageUtils.toLanguageCode(languages.get(which)));
                    activity.recreate();
                })
                .show();
    }

    /** Opens the post's page in the app's web view, where the page can like or dislike the post. */
    public static void openGuidePost(GuidePost guidePost, Context context) {
        // A null post or one without a link opens nothing.
        if (guidePost == null || TextUtils.isEmpty(guidePost.getLink())) return;
        // The flags are passed positionally; their meaning is defined by
        // WebViewActivity.createIntent, and the null takes the place of the third argument.
        context.startActivity(WebViewActivity.createIntent(context, guidePost.getLink(), null,
                guidePost.getPostTitle(), true, false, true, true, true));
    }

    /** Wraps the text in a page that scales to the screen. */
    public static String buildHtmlPage(Context context, String body) {
        // The viewport meta tag makes the page width follow the device, so the text is not shown
        // zoomed out. A null body yields an empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    /* ---------------- bitmaps ---------------- */

    /** Scales so that the longer side is at most maxSize pixels. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Bitmaps already within bounds are returned as the same instance, so callers must not
        // assume a new copy.
        if (width <= maxSize && height <= maxSize) return bitmap;
        // The smaller ratio keeps the aspect ratio, e.g. 4000x3000 with maxSize 1000 gives
        // min(0.25, 0.333) = 0.25, so 1000x750; true requests filtering while scaling.
        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }

    public static Bitmap scaleBitmapFromFile(String path, int maxSize) {
        // decodeFile returns null for a missing or undecodable file, and scaleBitmap then returns
        // null.
        return scaleBitmap(BitmapFactory.decodeFile(path), maxSize);
    }

    /* ---------------- device ---------------- */

    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtils.isConnected(context);
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting is read as 0, meaning off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** WifiManager hides the hotspot state, so it is read through its isWifiApEnabled method. */
    public static boolean isWifiHotspotEnabled(Context context) {
        // The application context is used so the service is not tied to a short-lived activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // getDeclaredMethod looks only on the runtime class. If the method is absent or
            // blocked, the call throws, or the service is null, any exception makes the result
            // false.
            Method method = wifi.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifi);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked, unknown and other states all give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean hasLocationAccess(Context context) {
        // Only the fine-location permission is checked, so an app holding just coarse location
        // gets false.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSystemApp(Context context) {
        // Tests the FLAG_SYSTEM bit of this app's own ApplicationInfo.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch the bare package info; NameNotFoundException is the only failure
            // mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMapsInstalled(Context context) {
        return isInstalled(context, "com.google.android.apps.maps");
    }

    public static boolean isDirectionsAvailable(Context context) {
        // The coordinates do not matter: the check only asks whether any installed activity
        // resolves a google.navigation URI.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=0,0"))
                .resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isAppInBackground(Activity activity) {
        // getMyMemoryState fills the info for this process; the activity argument is not read, and
        // any importance other than foreground, including visible, counts as background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static String getAppVersion(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Returns the manifest's versionName; a NameNotFoundException yields "".
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The saved language code, English until the user picks another. */
    public static String getSavedLanguage(Context context) {
        // Reading Hawk before it is built would fail, so "en" is returned until it is initialised
        // or while no language is stored.
        return Hawk.isBuilt() ? Hawk.get("language", "en") : "en";
    }

    public static Locale getAppLocale(Context context) {
        // Combines the saved language with AppUtils2's country code, e.g. "en" and "IN" give
        // en_IN.
        return new Locale(getSavedLanguage(context), AppUtils2.getCountryCode());
    }

    /* ---------------- phone numbers ---------------- */

    public static boolean isValidMobile(String number, PhoneNumberUtil phoneUtil) {
        try {
            // The region from AppUtils2 interprets numbers written without a leading +.
            // Unparseable input returns false, and validity is judged by the library's metadata
            // for that region.
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, AppUtils2.getRegionCode());
            return phoneUtil.isValidNumber(parsed);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** "+91 98765 43210" form of a national number; the input unchanged when it cannot be parsed. */
    public static String formatPhoneInternational(String number, PhoneNumberUtil phoneUtil) {
        try {
            // Formats in the library's INTERNATIONAL style with the country code; a parse failure
            // returns the input untouched, null included.
            return phoneUtil.format(phoneUtil.parse(number, AppUtils2.getRegionCode()),
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }

    /* ---------------- session ---------------- */

    /** True when a consumer is signed in. */
    public static boolean restoreLoginState(DataManager dataManager) {
        // Signed in means the stored consumer id is positive; a null DataManager or an id of 0 or
        // below gives false.
        return dataManager != null && dataManager.getConsumerId() > 0;
    }

    public static void saveConsumerSession(Consumer consumer, DataManager dataManager) {
        if (consumer == null || dataManager == null) return;
        // These keys are the ones screens read back; each save overwrites the previous consumer's
        // values.
        dataManager.putInt("ConsumerID", consumer.getConsumerID());
        dataManager.putString("ConsumerName", consumer.getName());
        dataManager.putString("ConsumerEmail", consumer.getEmailID());
        dataManager.putString("MobileNumber", consumer.getMobileNo());
        // An empty token leaves the stored one in place, so the auth token written just before by
        // saveAuthSession is not wiped by a consumer without one.
        if (!TextUtils.isEmpty(consumer.getToken())) dataManager.putString("AccessToken", consumer.getToken());
    }

    public static void saveAuthSession(DataManager dataManager, ConsumerAuth consumerAuth) {
        if (consumerAuth == null || dataManager == null) return;
        // The auth token is written first, and saveConsumerSession then overwrites it only if the
        // consumer object carries a non-empty token of its own.
        dataManager.putString("AccessToken", consumerAuth.getToken());
        // Stores the login moment in epoch milliseconds under "AppLogin".
        dataManager.putLong("AppLogin", System.currentTimeMillis());
        saveConsumerSession(consumerAuth.getConsumer(), dataManager);
    }

    /** Marks the consumer as linked to an external account: keeps that account's details. */
    public static void saveExternalConsumer(Object externalConsumer, DataManager dataManager) {
        // A Consumer is reduced to its external details, while any other object, null included, is
        // stored as given; the DataManager argument is not used.
        Hawk.put("ExternalConsumer", externalConsumer instanceof Consumer
                ? ((Consumer) externalConsumer).getExternalConsumerDetails() : externalConsumer);
    }

    public static boolean isExternallyLinked(DataManager dataManager) {
        // Both checks are needed: a key stored with a null value still counts as unlinked.
        return Hawk.contains("ExternalConsumer") && Hawk.get("ExternalConsumer") != null;
    }

    public static void clearSession(DataManager dataManager) {
        // Clears the DataManager, the linked-account entry and the in-memory default device. Other
        // Hawk entries, such as "language" and "defaultDeviceProduct", are left as they are.
        if (dataManager != null) dataManager.clearAll();
        Hawk.delete("ExternalConsumer");
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    public static void saveAlrelioPref(Application application, String key, String value) {
        // Writes to Hawk, not the DataManager; the application argument is not read.
        Hawk.put(key, value);
    }

    /* ---------------- device ids ---------------- */

    /** Remembers the device's own ids once it is registered as a product. */
    public static void saveDeviceIds(ConsumerProduct product, DataManager dataManager) {
        if (product == null) return;
        // Adopted only when it refreshes the current default device or when there is none yet,
        // e.g. with default id 10, a product with id 11 is ignored.
        if (isCurrentProduct(product.getConsumerProductID()) || AlrelioApp.getDefaultDeviceProduct() == null) {
            AlrelioApp.setDefaultDeviceProduct(product);
            // Persisting the product lets restoreDeviceIds bring the default device back after the
            // process restarts.
            Hawk.put("defaultDeviceProduct", product);
            Hawk.put("IMEI", product.getProductUniqueID());
            Hawk.put("Serial", product.getDownloadedDeviceUniqueKey());
            Hawk.put("AlternateIMEI", product.getAlternateUniqueKey());
        }
    }

    public static void restoreDeviceIds(DataManager dataManager) {
        // Hawk returns null when the key was never stored, and the in-memory default is then left
        // unchanged.
        ConsumerProduct product = Hawk.get("defaultDeviceProduct");
        if (product != null) AlrelioApp.setDefaultDeviceProduct(product);
    }

    public static void syncConsumerProduct(ConsumerProduct product, DataManager dataManager) {
        // Only forwards to saveDeviceIds, so the same adopt-or-ignore rule applies.
        saveDeviceIds(product, dataManager);
    }

    /** True when the product is the device the app runs on. */
    public static boolean isCurrentProduct(int consumerProductId) {
        ConsumerProduct current = AlrelioApp.getDefaultDeviceProduct();
        // False whenever no default device is set, even for an id of 0.
        return current != null && current.getConsumerProductID() == consumerProductId;
    }

    /** True when the request params carry an IMEI or serial number. */
    public static boolean hasDeviceId(HashMap<String, Object> params) {
        // Values are stringified first, so a numeric IMEI such as 123 counts as "123"; absent or
        // empty entries count as missing.
        return params != null && (!TextUtils.isEmpty((CharSequence) asText(params.get("IMEI")))
                || !TextUtils.isEmpty((CharSequence) asText(params.get("Serial"))));
    }

    private static String asText(Object value) {
        // Keeps null as null so TextUtils.isEmpty treats it as empty, instead of turning it into
        // the text "null".
        return value == null ? null : String.valueOf(value);
    }

    public static void addWarrantyInfoForDevice(DeviceIdentifiers identifiers, HashMap<String, Object> params) {
        // Overwrites any existing entries, and puts null values when an identifier is missing.
        params.put("IMEI", identifiers.getImei());
        params.put("Serial", identifiers.getSerial());
        params.put("AlternateIMEI", identifiers.getAlternateImei());
    }

    public static void addWarrantyInfo(Activity activity, DeviceIdentifiers identifiers, HashMap<String, Object> params) {
        addWarrantyInfoForDevice(identifiers, params);
        // Stored boot and SIM dates are added, with "" when Hawk has never stored them.
        params.put("FirstBootDate", Hawk.get("firstBootDate", ""));
        params.put("SimActivationDate", Hawk.get("simActivationDate", ""));
    }

    /** True when the typed id is the product's serial or IMEI. */
    public static boolean matchesConsumerProduct(Object source, ConsumerProduct product, String value) {
        // Compares only against getProductUniqueID, ignoring case; the source argument is not
        // read, and a null product or value gives false.
        return product != null && value != null && value.equalsIgnoreCase(product.getProductUniqueID());
    }

    public static boolean matchesProduct(ConsumerApi api, Product product, String value) {
        return product != null && value != null && value.equalsIgnoreCase(product.getProductUniqueID());
    }

    public static String getUniqueIdLabel(int productSubCategoryId, Context context) {
        // Sub-category 12 picks the IMEI label; every other id picks the serial-number label.
        return context.getString(productSubCategoryId == 12 ? R.string.imei_number : R.string.serial_number);
    }

    /* ---------------- plans ---------------- */

    /** The product's active plans. */
    public static ArrayList<ProductDetails> getEligiblePlans(ConsumerProduct product) {
        ArrayList<ProductDetails> plans = new ArrayList<>();
        if (product != null && product.getProductDetails() != null) {
            for (ProductDetails details : product.getProductDetails()) {
                // Keeps order and keeps duplicates; a product without details yields an empty
                // list, never null.
                if (isPlanEligible(details)) plans.add(details);
            }
        }
        return plans;
    }

    /** An active plan (status 1) whose claims or repairs are still open. */
    public static boolean isPlanEligible(ProductDetails details) {
        // Only status 1 passes, the status that getPlanStatusLabel calls "Active".
        return details != null && details.getStatus() == 1;
    }

    public static boolean isServiceableOrHasPlans(ConsumerProduct product) {
        // A serviceable product passes without building the plan list, since || stops at the first
        // true.
        return product != null && (product.isServiceable() || !getEligiblePlans(product).isEmpty());
    }

    /** A product asks for a rating once a service request on it has closed. */
    public static boolean shouldShowRating(ConsumerProduct product) {
        // Needs both a service request and its isRateable flag; a product without a request gives
        // false.
        return product != null && product.getConsumerServiceRequest() != null
                && product.getConsumerServiceRequest().isRateable();
    }

    public static String getPlanStatusLabel(int status) {
        // Fixed English labels: 1 is Active; -2, 0 and 2 are Pending; 3 is Expired; anything else,
        // such as 4 or -1, is Inactive.
        switch (status) {
            case 1:
                return "Active";
            case -2:
            case 0:
            case 2:
                return "Pending";
            case 3:
                return "Expired";
            default:
                return "Inactive";
        }
    }

    public static void trackPlanActivated(ConsumerProduct product, PlanDetail planDetail, CleverTapTracker tracker) {
        // Nothing is sent without a tracker or plan; a null product is reported with
        // ConsumerProductID 0.
        if (tracker == null || planDetail == null) return;
        HashMap<String, Object> event = new HashMap<>();
        event.put("PlanID", planDetail.getPlanID());
        event.put("ConsumerProductID", product == null ? 0 : product.getConsumerProductID());
        // The map is sent under the event name "Plan Activated".
        tracker.trackEvent(event, "Plan Activated");
    }

    /**
     * Opens serial/IMEI entry for the product. The listener code tells that screen which flow it
     * serves and where to go after a save; a flow that returns comes back as request 102.
     */
    public static void startSerialEntry(Activity activity, ConsumerProduct product, int listener, String origin) {
        if (activity == null) return;
        // The result comes back to this activity's onActivityResult with request code 102; the
        // null fills the intent's fourth argument.
        activity.startActivityForResult(SerialIMEIActivity.createIntentWithSource(activity, product, listener, null, origin), 102);
    }

    /** 1 detects the location with the fused client and Places; other values leave detection off. */
    public static int getDefaultFlag() {
        // Always returns 1; there is no stored setting behind it.
        return 1;
    }
}
