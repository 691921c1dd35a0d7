/*
 * Callback contract for reporting an image index change as an integer rank.
 */
package alrelio.android.consumer.common.ImageUtility;

public interface ImageIndexListener {
    public void onRankChanged(int rank);
}
