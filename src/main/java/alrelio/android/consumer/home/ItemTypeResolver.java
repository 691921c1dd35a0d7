/*
 * One method maps a HomeItemFactory to an int view type.
 */
package alrelio.android.consumer.home;

public interface ItemTypeResolver {

  int type(HomeItemFactory factory);
}
