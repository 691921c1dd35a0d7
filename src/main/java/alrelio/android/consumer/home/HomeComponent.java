/*
 * Lists the three screen types that DaggerHomeComponent can inject into.
 */
package alrelio.android.consumer.home;

public interface HomeComponent {

    void inject(HomeActivity activity);

    void inject(HomeFragment fragment);

    void inject(HomeFragmentMedion fragment);
}
