package alrelio.android.consumer.warrantyregistration;

/**
 * Told when the user leaves the registration screen with the home or the recent-apps key.
 */
public interface RegistrationNavigationListener {

    void onHomeNavigationPressed();

    void onTabSwitcherPressed();
}
