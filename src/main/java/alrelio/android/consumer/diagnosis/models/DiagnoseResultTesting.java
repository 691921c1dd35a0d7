package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;

/**
 * Base of a diagnosis feature: the name and status its result is reported under. It keeps
 * no state of its own, so its part of a parcel is empty.
 */
public abstract class DiagnoseResultTesting {

    protected DiagnoseResultTesting() {
    }

    protected DiagnoseResultTesting(Parcel in) {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public abstract String getName();

    public abstract void setName(String name);

    public abstract int getStatus();

    public abstract void setStatus(int status);
}
