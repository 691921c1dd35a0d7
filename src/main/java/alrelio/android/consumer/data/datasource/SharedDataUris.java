/*
 * Holds content URIs for three tables reached through one content provider authority, each in its
 * own nested class that also inherits the standard _ID and _COUNT column names from BaseColumns.
 * Every URI is built the same way: the content scheme, the shared authority, then a single table
 * path segment.
 */
package alrelio.android.consumer.data.datasource;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SharedDataUris {

    /**
     * Constants for alternate imei table
     */
    public static abstract class AlternateImeiColumns implements BaseColumns {

        /**
         * Repeated in each nested class; all three copies must stay identical or the URIs will
         * address different providers.
         */
        private static final String AUTHORITY = "oppo.consumer.android.provider.sharedData";

        public static final Uri ALTERNATE_IMEI_URI =
                Uri.parse("content://" + AUTHORITY + "/" + "alternateImei");
    }

    /**
     * Constants for imei table
     */
    public static abstract class ImeiColumns implements BaseColumns {

        private static final String AUTHORITY = "oppo.consumer.android.provider.sharedData";

        public static final Uri IMEI_URI =
                Uri.parse("content://" + AUTHORITY + "/" + "imei");
    }

    /**
     * Constants for serial table
     */
    public static abstract class SerialColumns implements BaseColumns {

        private static final String AUTHORITY = "oppo.consumer.android.provider.sharedData";

        public static final Uri SERIAL_URI =
                Uri.parse("content://" + AUTHORITY + "/" + "serial");
    }
}
