package alrelio.android.consumer.home;

/**
 * One tile of the home action grid: an icon (a drawable or an image URL), a title, the action run
 * on a tap and an optional badge count.
 */
public class HomeAction {

    private final int iconRes;
    private final String imageUrl;
    private final String title;
    private final Runnable action;
    private final boolean hasNotification;
    private final int notificationCount;

    public HomeAction(int iconRes, String title, Runnable action) {
        this(iconRes, title, action, false, 0);
    }

    /**
     * The badge shows notificationCount when hasNotification is true.
     */
    public HomeAction(int iconRes, String title, Runnable action, boolean hasNotification, int notificationCount) {
        this.iconRes = iconRes;
        this.imageUrl = null;
        this.title = title;
        this.action = action;
        this.hasNotification = hasNotification;
        this.notificationCount = notificationCount;
    }

    public HomeAction(String imageUrl, String title, Runnable action) {
        this.iconRes = 0;
        this.imageUrl = imageUrl;
        this.title = title;
        this.action = action;
        this.hasNotification = false;
        this.notificationCount = 0;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getAction() {
        return action;
    }

    public boolean hasNotification() {
        return hasNotification;
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}
