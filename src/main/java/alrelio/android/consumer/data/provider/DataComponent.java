/*
 * Declares the single entry point that hands out an AlrelioDataSourceImpl instance.
 */
package alrelio.android.consumer.data.provider;

import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public interface DataComponent {

    AlrelioDataSourceImpl repository();

}
