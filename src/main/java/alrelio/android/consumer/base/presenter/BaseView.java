package alrelio.android.consumer.base.presenter;

import android.content.Context;

/**
 * Callbacks a presenter makes on its screen. BasePresenter calls clearUserSession before
 * showSessionExpired.
 */
public interface BaseView {

    /**
     * Show message .. may be error or simple
     */
    void showMessage(String message, boolean isError);

    /**
     * Show message for session expired
     */
    void showSessionExpired();

    /**
     * Clear user session
     */
    void clearUserSession();

    /**
     * hide loading
     */
    void hideLoading();

    /**
     * A smaller contract for hosts that need only error display and a Context.
     */
    public interface ViewHost{
        void showError(String message);

        Context getContext();
    }
}
