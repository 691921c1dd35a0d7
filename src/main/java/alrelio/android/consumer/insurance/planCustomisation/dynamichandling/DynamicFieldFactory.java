/*
 * Turns a plan's questions into one chain of fields, ordered by priority, plus a single handler
 * that the questionnaire screen uses for every step. create sorts a copy of the questions and
 * wraps each in a field around the chain built so far, starting from an EmptyField. It then puts
 * one QuestionHandler in front, registers that same handler for each step from 1 to one past the
 * highest priority, and returns it. QuestionHandler forwards the chain's calls, lists the
 * questions of a step, and keeps the dependencies seen at its last refresh to tell when views need
 * rebuilding.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.PlanQuestionDependencies;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.QuestionModel;

/**
 * Builds the chain of question fields for a plan questionnaire, lowest priority innermost, and
 * the handler the screen talks to.
 */
public final class DynamicFieldFactory {

    private DynamicFieldFactory() {
    }

    /**
     * Each question priority is one step. The setup listener gets the last step and the handler of
     * every step, the review step after the last one included.
     */
    public static DynamicFieldInterface create(Context context, DynamicFieldChangeListener changeListener,
                                               List<QuestionModel> questions, DynamicFieldSetupListener setupListener) {
        // The copy lets the sort leave the caller's list untouched. A null list becomes empty,
        // which leaves a chain of only EmptyField, maxStep 0, and one map entry, step 1.
        List<QuestionModel> sorted = new ArrayList<>(questions == null ? Collections.<QuestionModel>emptyList() : questions);
        // Collections.sort is stable, so questions with equal priority keep their input order:
        // priorities [2, 1, 2] become [1, 2a, 2b].
        Collections.sort(sorted, (q1, q2) -> Integer.compare(q1.getPriority(), q2.getPriority()));
        DynamicFieldInterface chain = new EmptyField();
        int maxStep = 0;
        for (QuestionModel question : sorted) {
            // Each new field wraps the chain so far, so for [1, 2a, 2b] the result is field 2b
            // around 2a around 1 around EmptyField, with the highest priority outermost.
            chain = new PlanQuestionDyanmicField(question, chain, context, changeListener);
            // maxStep starts at 0, so it stays 0 when no priority is above zero. Priorities 1 and
            // 3 give maxStep 3, even though step 2 has no questions.
            maxStep = Math.max(maxStep, question.getPriority());
        }
        QuestionHandler handler = new QuestionHandler(chain, sorted);
        HashMap<Integer, DynamicFieldInterface> handlers = new HashMap<>();
        // For maxStep 3 this puts keys 1, 2, 3 and 4, step 4 being the review. All of them map to
        // the one handler object, and priorities of 0 or below get no key.
        for (int step = 1; step <= maxStep + 1; step++) {
            handlers.put(step, handler);
        }
        setupListener.setMaxStep(maxStep);
        setupListener.setHandlers(handlers);
        return handler;
    }

    /**
     * The innermost end of a chain: no question, nothing chosen, nothing holding a step back.
     */
    static class EmptyField implements DynamicFieldInterface {

        @Override
        public void attachView(ViewGroup baseLayout, int position, boolean visible) {
        }

        @Override
        public void updateDependencies(List<PlanQuestionDependencies> list) {
        }

        @Override
        public boolean isValidFor(List<PlanQuestionDependencies> dependencies, int position) {
            return false;
        }

        @Override
        public boolean isEnabledFor(int position, boolean visible) {
            // At the end of the chain the result is the flag passed in, unchanged.
            return visible;
        }

        @Override
        public boolean isFieldVisible(int position) {
            return false;
        }

        @Override
        public int countVisibleFields() {
            return 0;
        }

        @Override
        public double getTotalPrice() {
            return 0;
        }

        @Override
        public double getPriceForPriority(int position) {
            return 0;
        }

        @Override
        public HashMap<QuestionModel, List<QuestionAnswer>> getAnswerSelections() {
            // A new empty collection on each call, never shared between callers.
            return new HashMap<>();
        }

        @Override
        public List<PlanQuestionDependencies> getDependencies() {
            return new ArrayList<>();
        }

        @Override
        public List<List<QuestionAnswer>> getAnswerGroups(List<PlanQuestionDependencies> validDependencies) {
            return new ArrayList<>();
        }

        @Override
        public boolean canSkip(int position) {
            // Nothing at the base of the chain stops a step from being left.
            return true;
        }

        @Override
        public boolean hasSelectedAt(int position) {
            return false;
        }

        @Override
        public void setSpanCount(int spanCount) {
        }
    }

    /**
     * Holds the chain and the questions of each step, and remembers the dependencies of the last
     * refresh, so that a change of answers rebuilds the views only when it switches fields or
     * answers on or off.
     */
    static class QuestionHandler implements DynamicFieldInterface {

        private final DynamicFieldInterface chain;
        private final List<QuestionModel> questions;
        /**
         * Until the first refresh this empty list is the baseline, so updateAnswers reports a
         * change whenever the chain has any dependencies at all.
         */
        private List<PlanQuestionDependencies> lastDependencies = Collections.emptyList();

        QuestionHandler(DynamicFieldInterface chain, List<QuestionModel> questions) {
            this.chain = chain;
            this.questions = questions;
        }

        @Override
        public void refresh() {
            chain.isValidFor(chain.getDependencies(), 0);
            // Read after isValidFor, since that evaluation can switch fields on or off and so
            // change which dependencies are in force; a list taken before it would be out of date.
            lastDependencies = chain.getDependencies();
            // The count is discarded; the call is made for the renumbering of visible fields.
            chain.countVisibleFields();
        }

        /**
         * Every step shares this handler, so the step's answers are already in the chain.
         */
        @Override
        public boolean updateAnswers(HashMap<QuestionModel, List<QuestionAnswer>> answers, int step) {
            // answers and step are not used. List.equals compares element by element in order, so
            // the same dependencies in a different order still count as a change.
            return !lastDependencies.equals(chain.getDependencies());
        }

        @Override
        public List<QuestionModel> getQuestions(int step) {
            // Keeps only exact priority matches, in sorted order; the review step, one past the
            // highest priority, yields an empty list.
            List<QuestionModel> stepQuestions = new ArrayList<>();
            for (QuestionModel question : questions) {
                if (question.getPriority() == step) stepQuestions.add(question);
            }
            return stepQuestions;
        }

        @Override
        public void attachView(ViewGroup baseLayout, int position, boolean visible) {
            // This and the remaining methods pass straight to the chain with no handling of their
            // own.
            chain.attachView(baseLayout, position, visible);
        }

        @Override
        public void updateDependencies(List<PlanQuestionDependencies> list) {
            chain.updateDependencies(list);
        }

        @Override
        public boolean isValidFor(List<PlanQuestionDependencies> dependencies, int position) {
            return chain.isValidFor(dependencies, position);
        }

        @Override
        public boolean isEnabledFor(int position, boolean visible) {
            return chain.isEnabledFor(position, visible);
        }

        @Override
        public boolean isFieldVisible(int position) {
            return chain.isFieldVisible(position);
        }

        @Override
        public int countVisibleFields() {
            return chain.countVisibleFields();
        }

        @Override
        public double getTotalPrice() {
            return chain.getTotalPrice();
        }

        @Override
        public double getPriceForPriority(int position) {
            return chain.getPriceForPriority(position);
        }

        @Override
        public HashMap<QuestionModel, List<QuestionAnswer>> getAnswerSelections() {
            return chain.getAnswerSelections();
        }

        @Override
        public List<PlanQuestionDependencies> getDependencies() {
            return chain.getDependencies();
        }

        @Override
        public List<List<QuestionAnswer>> getAnswerGroups(List<PlanQuestionDependencies> validDependencies) {
            return chain.getAnswerGroups(validDependencies);
        }

        @Override
        public boolean canSkip(int position) {
            return chain.canSkip(position);
        }

        @Override
        public boolean hasSelectedAt(int position) {
            return chain.hasSelectedAt(position);
        }

        @Override
        public void setSpanCount(int spanCount) {
            chain.setSpanCount(spanCount);
        }
    }
}
