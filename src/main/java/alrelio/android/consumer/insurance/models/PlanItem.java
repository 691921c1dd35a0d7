package alrelio.android.consumer.insurance.models;

/**
 * An entry of a plan list that the user can select.
 */
public interface PlanItem {

    int getID();

    int getSelectionStatus();

    void setSelectionStatus(int selectionStatus);
}
