package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.PlanQuestionDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

/**
 * A chain of plan question fields. Each field wraps the one before it (see AbstractDynamicField)
 * and answers for the whole chain. A position is a question priority, which is also the step of
 * the questionnaire that shows it.
 */
public interface DynamicFieldInterface {

    /**
     * Adds the views of the chain for the position; visible shows the review of the chosen answers.
     */
    void attachView(ViewGroup baseLayout, int position, boolean visible);

    void updateDependencies(List<PlanQuestionDependencies> list);

    /**
     * Re-evaluates, from the position on, which fields and answers the dependencies switch on.
     */
    boolean isValidFor(List<PlanQuestionDependencies> dependencies, int position);

    boolean isEnabledFor(int position, boolean visible);

    boolean isFieldVisible(int position);

    int countVisibleFields();

    double getTotalPrice();

    double getPriceForPriority(int position);

    HashMap<QuestionModel, List<QuestionAnswer>> getAnswerSelections();

    /**
     * The dependencies that the active fields and their chosen answers put in force; a new list
     * on each call.
     */
    List<PlanQuestionDependencies> getDependencies();

    List<List<QuestionAnswer>> getAnswerGroups(List<PlanQuestionDependencies> validDependencies);

    boolean canSkip(int position);

    boolean hasSelectedAt(int position);

    /**
     * The answer grid's span count: the width in pixels, each answer spanning its own width.
     */
    void setSpanCount(int spanCount);

    // The calls the questionnaire screen makes, in terms of the chain's own.

    default void setDependencies(List<PlanQuestionDependencies> dependencies) {
        updateDependencies(dependencies);
    }

    /**
     * Applies the dependencies of the current answers and renumbers the visible fields.
     */
    default void refresh() {
        isValidFor(getDependencies(), 0);
        countVisibleFields();
    }

    default void setWidth(int width) {
        setSpanCount(width);
    }

    /**
     * The price of the answers chosen up to and including the step.
     */
    default double getStepAmount(int step) {
        return getPriceForPriority(step);
    }

    default HashMap<QuestionModel, List<QuestionAnswer>> getAnswers() {
        return getAnswerSelections();
    }

    /**
     * Takes the step's answers and tells whether the step's views must be rebuilt. A bare chain
     * keeps no record of the last refresh, so it always asks for it.
     */
    default boolean updateAnswers(HashMap<QuestionModel, List<QuestionAnswer>> answers, int step) {
        return true;
    }

    default void addViews(ViewGroup layout, int step, boolean review) {
        layout.removeAllViews();
        attachView(layout, step, review);
    }

    /**
     * The questions shown on the step; a bare chain does not list them.
     */
    default List<QuestionModel> getQuestions(int step) {
        return Collections.emptyList();
    }

    /**
     * Whether the step can be left: every question of it answered. A step without questions (the
     * review) is not valid by itself.
     */
    default boolean isValid(int step, List<QuestionModel> questions) {
        return isEnabledFor(step, questions != null && !questions.isEmpty());
    }

    default boolean canProceed(int step) {
        return canSkip(step);
    }

    default boolean isStepVisible(int step) {
        return isFieldVisible(step);
    }

    /**
     * The chosen answers, grouped by the dependencies that tie them together.
     */
    default List<List<QuestionAnswer>> getAnswerLists(HashMap<QuestionModel, List<QuestionAnswer>> answers) {
        return getAnswerGroups(getDependencies());
    }

    default HashMap<QuestionModel, List<QuestionAnswer>> getAnswerMap() {
        return getAnswerSelections();
    }

    default double getTotalAmount() {
        return getTotalPrice();
    }
}
