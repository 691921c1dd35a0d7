package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.orhanobut.logger.Logger
import alrelio.android.consumer.data.models.PlanQuestionDependencies
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.util.FallbackValue

/**
 * Decorator over another field: each override first asks the wrapped field, then adds this field's
 * own part, so a chain of fields behaves as one.
 */
abstract class AbstractDynamicField(
    /** the wrapped field that these calls are also delegated to */
    private val dynamicFieldIntf: DynamicFieldInterface,
    private val question: QuestionModel?,
    private val context: Context,
    layoutId: Int, private val listener: DynamicFieldChangeListener
) : DynamicFieldInterface {

    /**
     * Stays false until updateDependencies runs with a question that has answers.
     */
    private var active = false

    private var questionIdMatched = false
    private var answerIdMatched = false

    // This is the view for the field associated with this field
    private val view: View = LayoutInflater.from(context).inflate(layoutId, null)

    /** dependencies with type QuestionId for this field as source */
    private var questionIdDependencies = emptyList<PlanQuestionDependencies>()
    /** dependencies with type QuestionAnswerId for this field as source */
    private var answerIdDependencies = emptyList<PlanQuestionDependencies>()

    /** Answers for this question that has no dependee */
    private val independentAnswers = mutableListOf<QuestionAnswer>()
    // the answers currently selected for this field
    private val dependentAnswers = mutableListOf<QuestionAnswer>()
    /**
     * the last counted number of visible fields
     */
    private var lastVisibleCount: Int = -1

    /**
     * Without a question the priority is -1, so every check with priority < position treats the
     * field as already passed.
     */
    private val priority = question?.priority ?: -1

    init {
        ButterKnife.bind(this, view)
    }

    protected fun getDynamicField(): DynamicFieldInterface {
        return dynamicFieldIntf
    }

    protected fun getQuestion(): QuestionModel? {
        return question
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun getListener(): DynamicFieldChangeListener {
        return listener
    }

    protected fun getIndependentAnswers(): List<QuestionAnswer> {
        return independentAnswers
    }

    protected fun getDependentAnswers(): MutableList<QuestionAnswer> {
        return dependentAnswers
    }

    protected fun getLastVisibleCount(): Int {
        return lastVisibleCount
    }

    final override fun attachView(baseLayout: ViewGroup, position: Int, visible: Boolean) {
        dynamicFieldIntf.attachView(baseLayout, position, visible)

        // the view is added when it has selected answers and should be visible, or when this is its priority,
        // and only if the field is active and has answers to choose from
        if (((visible && dependentAnswers.isNotEmpty()) || priority == position)
            && active
            && independentAnswers.isNotEmpty()
        ) {
            baseLayout.addView(decorateView(view, visible))
        }
    }

    override fun updateDependencies(list: List<PlanQuestionDependencies>?) {
        list ?: return
        dynamicFieldIntf.updateDependencies(list)

        // A missing question or answer list deactivates the field and returns early, leaving the
        // matched flags and dependency lists as they were.
        val q = question ?: run { active = false; return }
        val a = q.answers ?: run { active = false; return }

        val destinationGroup = list.groupBy { it.destinationDependencyType }
        // true if some dependency has this question's ID as its destination
        questionIdMatched = destinationGroup["QuestionID"]?.any {
            FallbackValue.of(it.destinationDependencyValue, -1).get() == q.questionID
        } ?: false

        // true if some dependency has one of this question's answers as its destination
        answerIdMatched = destinationGroup["QuestionAnswerID"]?.any {
            // Answer IDs are compared as they are, with no fallback value.
            a.any { answer -> answer.questionAnswerID == it.destinationDependencyValue }
        } ?: false

        // set the dependencies groupwise
        val sourceGroup = list.groupBy { it.sourceDependencyType }
        // the group must have the questionId as one of the depedency AND depedency's source value is this question's ID
        questionIdDependencies = sourceGroup["QuestionID"]?.filter {
            FallbackValue.of(it.sourceDependencyValue, -1).get() == q.questionID
        } ?: emptyList()
        answerIdDependencies = sourceGroup["QuestionAnswerID"]?.filter {
            a.any { answer -> answer.questionAnswerID == it.sourceDependencyValue }
        } ?: emptyList()

        // Independent answers are added on every call; nothing here clears the list first.
        independentAnswers.addAll(q.getIndependentAnswers(list))

        // active unless some dependency has this question as its destination
        active = !questionIdMatched
    }

    override fun isValidFor(dependencies: List<PlanQuestionDependencies>, position: Int): Boolean {
        if (priority < position) return false
        // if question matched is in dependencies then update active
        if (questionIdMatched) {
            // Recomputed from the dependencies passed in: active only if one of them targets this
            // question's ID.
            active = dependencies.any {
                it.destinationDependencyType == "QuestionID"
                        && it.destinationDependencyValue == (question?.questionID ?: -1)
            }
        }
        if (!active) {
            // Deactivating drops the selections, so their price and answer selections no longer
            // count.
            dependentAnswers.clear()
        }
        if (answerIdMatched && question != null) {
            // the dependee is now one or more of the following answers
            independentAnswers.removeAll { it.isDependent }
            // The offered answers are rebuilt from the current dependencies. Selections that are
            // no longer offered are then removed.
            independentAnswers.addAll(question.getDependentAnswers(dependencies))
            // iterate through dependentAnswers list and filter out answers that now not found in independentAnswers
            // these should be removed from selected answers
            dependentAnswers.removeAll { getIndependentAnswers().contains(it) == false }
        }
        return dynamicFieldIntf.isValidFor(dependencies, position) || (priority == position && (questionIdMatched || answerIdMatched))
    }

    override fun isEnabledFor(position: Int, visible: Boolean): Boolean {
        // Once past its priority, the field passes visible through without asking the wrapped
        // field.
        if (priority < position) return visible
        Logger.d("${question?.questionID} :: ${priority != position} :: ${isComplete()} :: $visible")
        // At its own priority, the field is enabled only when it is complete and visible.
        return dynamicFieldIntf.isEnabledFor(
            position,
            visible
        ) && (priority != position || (isComplete() && visible))
    }

    override fun isFieldVisible(position: Int): Boolean {
        if (priority < position) return false
        return dynamicFieldIntf.isFieldVisible(position)
                ||
                (active &&
                        independentAnswers.isNotEmpty()
                        && ((question != null && !question.isOptional)
                        || dependentAnswers.isNotEmpty())
                        )
    }

    private fun isComplete(): Boolean {
        // incomplete only when the field is active, has answers to choose from, none selected,
        // and the question is not optional
        return (dependentAnswers.isEmpty() && active
                && independentAnswers.isNotEmpty() && question?.isOptional == false)
                .not()
    }

    override fun countVisibleFields(): Int {
        // Adds one per active field in the chain. For example, two active layers over a wrapped
        // field that counts 1 give 3.
        lastVisibleCount = dynamicFieldIntf.countVisibleFields() + (if (active) 1 else 0)
        return lastVisibleCount
    }

    override fun getTotalPrice(): Double {
        return dynamicFieldIntf.totalPrice + selectedAnswersPrice
    }

    private val selectedAnswersPrice: Double
        get() {
            // Only selected answers count. For example, selections priced 100.0 and 50.0 give
            // 150.0, and an inactive field adds 0.0.
            return if (active) dependentAnswers.fold(0.0) { acc, answer -> acc + answer.optionPrice }
            else 0.0
        }

    override fun getPriceForPriority(position: Int): Double {
        // Includes every field whose priority is at or before the position.
        return dynamicFieldIntf.getPriceForPriority(position) + if (priority <= position) selectedAnswersPrice else 0.0
    }

    override fun getAnswerSelections(): HashMap<QuestionModel, List<QuestionAnswer>> {
        val hm = dynamicFieldIntf.answerSelections ?: HashMap()
        if (dependentAnswers.isNotEmpty()) {
            // Stores the live selection list, not a copy, so later changes to the selections show
            // up in the map.
            hm[question] = dependentAnswers
        }
        return hm
    }

    override fun getDependencies(): MutableList<PlanQuestionDependencies> {
        val dependencies = dynamicFieldIntf.dependencies
        if (active) {
            // Appends to the list returned by the wrapped field.
            dependencies.addAll(questionIdDependencies)
            val dependentAnswerIds = dependentAnswers.map { it.questionAnswerID }
            // Only answer dependencies whose source is a currently selected answer are passed on.
            dependencies.addAll(answerIdDependencies.filter {
                dependentAnswerIds.contains(
                    it.sourceDependencyValue
                )
            })
        }
        return dependencies
    }


    override fun getAnswerGroups(validDependencies: List<PlanQuestionDependencies>): MutableList<MutableList<QuestionAnswer>> {
        val answerGroups = dynamicFieldIntf.getAnswerGroups(validDependencies)
        if (dependentAnswers.isNotEmpty()) {
            //find the answer group
            // the group matched should have a dependency for (ans) with
            // destinationValue == upperSelectedQns.sourceValue
            // so first filter dependency for this qns from dependencies
            // with destType = QuestionId and value = this question's ID
            var group = mutableListOf<QuestionAnswer>()
            if (answerGroups.size > 0) {
                if (questionIdMatched) {
                    val filteredDependencies = validDependencies.filter {
                        it.destinationDependencyType == "QuestionID" && it.destinationDependencyValue == question?.questionID
                    }
                    if (filteredDependencies.isNotEmpty()) { // Their is a dependency for this question in which this question is dependee
                        // Picks the first group holding an answer that is the source of a
                        // dependency pointing at this question.
                        group = answerGroups.find { g -> g.any { a -> filteredDependencies.any { d -> when (d.sourceDependencyType) { "QuestionAnswerID" -> a.questionAnswerID == d.sourceDependencyValue; "QuestionID" -> a.questionID == d.sourceDependencyValue; else -> false } } } } ?: mutableListOf()
                    }
                }
                // Falls back to the group that feeds a dependency targeting one of this field's
                // selected answers.
                if (group.isEmpty() && answerIdMatched) {
                    // keep dependencies whose destination is one of the selected answers
                    val dependentAnswerIds = dependentAnswers.map { it.questionAnswerID }
                    val filteredDependencies = validDependencies.filter { dependentAnswerIds.contains(it.destinationDependencyValue) && it.destinationDependencyType == "QuestionAnswerID" }
                    group = answerGroups.find { g -> g.any { a -> filteredDependencies.any { d -> when (d.sourceDependencyType) { "QuestionAnswerID" -> a.questionAnswerID == d.sourceDependencyValue; "QuestionID" -> a.questionID == d.sourceDependencyValue; else -> false } } } } ?: mutableListOf()
                }
            }
            // With no matching group, the selections form a new group. Otherwise they join the
            // group that was found.
            if (group.isEmpty())
                answerGroups.add(group)
            group.addAll(dependentAnswers)
        }
        return answerGroups
    }

    override fun canSkip(position: Int): Boolean {
        // At its own priority, the question's flag decides and the wrapped field is not asked.
        if (priority == position && question != null) {
            return question.canSkipNextPriority
        }
        return dynamicFieldIntf.canSkip(position)
    }

    override fun hasSelectedAt(position: Int): Boolean {
        if (priority < position) return false
        // True at its own priority whenever the field is active and offers answers, even if
        // nothing is selected yet.
        return if (position == priority
            && active
            && independentAnswers.isNotEmpty()) {
            true
        } else {
            dynamicFieldIntf.hasSelectedAt(position)
        }
    }

    protected open fun decorateView(fieldView: View, visible: Boolean): View {
        return fieldView
    }
}
