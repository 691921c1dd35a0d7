package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The questions that customise a plan and how their answers depend on each other.
 */
public class PlanQuestionsResponse {

    @SerializedName("Questions")
    private ArrayList<QuestionModel> questions;
    @SerializedName("Dependencies")
    private ArrayList<PlanQuestionDependencies> dependencies;

    public PlanQuestionsResponse() {
    }

    public ArrayList<QuestionModel> getQuestionsArrayList() {
        return questions;
    }

    public ArrayList<PlanQuestionDependencies> getDependenciesArrayList() {
        return dependencies;
    }
}
