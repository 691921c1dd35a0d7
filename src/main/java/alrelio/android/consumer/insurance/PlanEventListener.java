/*
 * Receives named plan flow events with an argument map that may be null.
 */
package alrelio.android.consumer.insurance;

import java.util.HashMap;

public interface PlanEventListener {
    void trackEvent(String event, HashMap<String, Object> args);
}
