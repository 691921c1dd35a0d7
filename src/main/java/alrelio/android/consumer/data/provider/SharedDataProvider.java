/*
 * Serves stored serial, IMEI and alternate IMEI values through the ContentProvider interface.
 * onCreate builds the data component and keeps one repository, which query and insert then use.
 * The static UriMatcher maps the paths serial, imei and alternateImei to codes 1, 2 and 3, and
 * each code selects the matching repository read or save method.
 */
package alrelio.android.consumer.data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public class SharedDataProvider extends ContentProvider {

    private static final UriMatcher uriMatcher;
    private DataComponent component;
    private AlrelioDataSourceImpl repository;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("oppo.consumer.android.provider.sharedData", "serial", 1);
        uriMatcher.addURI("oppo.consumer.android.provider.sharedData", "imei", 2);
        uriMatcher.addURI("oppo.consumer.android.provider.sharedData", "alternateImei", 3);
    }

    /**
     * Fetches the repository once here so that later query and insert calls reuse it rather than
     * asking the component, which builds a new one per call.
     */
    @Override
    public boolean onCreate() {
        component = DaggerDataComponent.builder()
                .setContextModule(new ContextModule(getContext()))
                .build();
        repository = component.repository();

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // Projection, selection and sort order are ignored; a URI whose path matches none of the
        // three codes falls through and yields a null cursor rather than an error.
        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = repository.getSavedSerial();
                break;

            case 2:
                cursor = repository.getSavedImei();
                break;

            case 3:
                cursor = repository.getSavedAlternateImei();
                break;

        }
        return cursor;

    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId;
        switch (uriMatcher.match(uri)) {
            case 1:
                rowId = repository.saveSerial(values);
                break;
            case 2:
                rowId = repository.saveImei(values);
                break;
            case 3:
                rowId = repository.saveAlternateImei(values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URi");
        }
        // The new row id is appended to the request URI, so an insert at the imei path that
        // returns id 5 yields that URI followed by /5.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
