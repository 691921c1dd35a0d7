/*
 * Holds a plan id and the answers chosen for it, and moves them through an Android Parcel.
 * writeToParcel writes the answer list and then the id, and the Parcel constructor reads them back
 * in that same order, so the two must change together.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import alrelio.android.consumer.data.models.QuestionAnswer;

/**
 * One group of answers chosen on the plan questionnaire, with the plan they belong to; carried to
 * payment in PaymentParams.
 */
public class PlanCustomAnswer implements Parcelable {

    private final List<QuestionAnswer> answers;
    private final int planId;

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getAnswers.
     */
    public PlanCustomAnswer(List<QuestionAnswer> answers, int planId) {
        this.answers = answers;
        this.planId = planId;
    }

    /**
     * Reads in the order writeToParcel writes: the list first, then planId. A change to one order
     * without the other misreads the parcel.
     */
    protected PlanCustomAnswer(Parcel in) {
        this.answers = in.createTypedArrayList(QuestionAnswer.CREATOR);
        this.planId = in.readInt();
    }

    public List<QuestionAnswer> getAnswers() {
        return answers;
    }

    public int getPlanId() {
        return planId;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.answers);
        dest.writeInt(this.planId);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a PlanCustomAnswer from a
     * parcel.
     */
    public static final Creator<PlanCustomAnswer> CREATOR = new Creator<PlanCustomAnswer>() {
        @Override
        public PlanCustomAnswer createFromParcel(Parcel source) {
            return new PlanCustomAnswer(source);
        }

        @Override
        public PlanCustomAnswer[] newArray(int size) {
            return new PlanCustomAnswer[size];
        }
    };
}
