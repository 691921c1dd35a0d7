package alrelio.android.consumer.service.models.track;

/**
 * One logistics status entry of a tracked request. The app reads none of its values yet.
 */
public class LogisticsStatusList {

    public LogisticsStatusList() {
    }
}
