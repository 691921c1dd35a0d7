/*
 * Linear scan reporting whether a given int occurs anywhere in an int array.
 */
package alrelio.android.consumer.util;

public class ArrayUtils {
    public static boolean contains(int[] array, int key) {
        for (int k : array) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }
}
