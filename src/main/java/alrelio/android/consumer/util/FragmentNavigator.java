package alrelio.android.consumer.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions on a container. The activity forms take the manager and container id;
 * the fragment forms put the new fragment in the container of the one that is showing (an added one
 * covers it, as its opaque screen would). With addToBackStack, back returns to what the container
 * showed before.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    private static void commit(FragmentManager manager, int containerId, Fragment fragment, boolean add,
                               boolean addToBackStack, String tag, int enterAnim, int exitAnim) {
        commit(manager, containerId, fragment, add, addToBackStack, tag, enterAnim, exitAnim, null);
    }

    /** covered: the fragment that the added one goes over, hidden until back brings it again. */
    private static void commit(FragmentManager manager, int containerId, Fragment fragment, boolean add,
                               boolean addToBackStack, String tag, int enterAnim, int exitAnim, Fragment covered) {
        if (manager == null || fragment == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) transaction.setCustomAnimations(enterAnim, exitAnim);
        if (covered != null) transaction.hide(covered);
        if (add) transaction.add(containerId, fragment, tag);
        else transaction.replace(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        // Commits even after onSaveInstanceState, as the screens switch from async callbacks.
        transaction.commitAllowingStateLoss();
    }

    /* ---------------- on an activity's container ---------------- */

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, false, addToBackStack, null, 0, 0);
    }

    public static void replaceFragmentWithTag(FragmentManager manager, int containerId, Fragment fragment,
                                              boolean addToBackStack, String tag) {
        commit(manager, containerId, fragment, false, addToBackStack, tag, 0, 0);
    }

    public static void replace(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(manager, containerId, fragment, addToBackStack);
    }

    public static void loadFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(manager, containerId, fragment, addToBackStack);
    }

    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(manager, containerId, fragment, addToBackStack);
    }

    public static void showFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack,
                                    int enterAnim, int exitAnim) {
        commit(manager, containerId, fragment, false, addToBackStack, null, enterAnim, exitAnim);
    }

    public static void showFragment(FragmentManager manager, Fragment fragment, int containerId, boolean addToBackStack) {
        replaceFragment(manager, containerId, fragment, addToBackStack);
    }

    public static void showFragmentAt(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragment(manager, containerId, fragment, addToBackStack);
    }

    public static void addFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack) {
        commit(manager, containerId, fragment, true, addToBackStack, null, 0, 0);
    }

    /** With replace, the fragment takes the container's place instead of going on top. */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, boolean addToBackStack,
                                   boolean replace) {
        commit(manager, containerId, fragment, !replace, addToBackStack, null, 0, 0);
    }

    /* ---------------- from a fragment that is showing ---------------- */

    public static void addFragment(Fragment from, Fragment fragment, boolean addToBackStack) {
        commit(from.getFragmentManager(), from.getId(), fragment, true, addToBackStack, null, 0, 0, from);
    }

    public static void replaceFragment(Fragment from, Fragment fragment, boolean addToBackStack) {
        commit(from.getFragmentManager(), from.getId(), fragment, false, addToBackStack, null, 0, 0);
    }

    public static void navigate(Fragment from, Fragment fragment, boolean addToBackStack) {
        replaceFragment(from, fragment, addToBackStack);
    }

    public static void navigateWithTag(Fragment from, Fragment fragment, boolean addToBackStack, String tag) {
        commit(from.getFragmentManager(), from.getId(), fragment, false, addToBackStack, tag, 0, 0);
    }

    public static void open(Fragment from, Fragment fragment, boolean addToBackStack) {
        replaceFragment(from, fragment, addToBackStack);
    }

    public static void openFragment(Fragment from, Fragment fragment, boolean addToBackStack, String tag) {
        navigateWithTag(from, fragment, addToBackStack, tag);
    }
}
