/*
 * Renders one plan-customisation question either as an editable grid of answer choices or as a
 * read-only review summary. decorateView picks the mode from isReview and fills the texts. In edit
 * mode it builds or refreshes a selectable adapter over the independent answers. Each selection
 * change is copied into the dependent answers list and reported to the change listener with the
 * question ID. setSpanCount stores the column count the grid uses and sizes each answer's span, so
 * it must run before the grid is built.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import oppo.consumer.android.R
import alrelio.android.consumer.base.adapter.BaseViewHolder
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter
import alrelio.android.consumer.common.adapters.VH_ItemIssue
import alrelio.android.consumer.data.models.QuestionAnswer
import alrelio.android.consumer.data.models.QuestionModel
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter

class PlanQuestionDyanmicField(question: QuestionModel, dynamicFieldIntf: DynamicFieldInterface, context: Context, changeListener: DynamicFieldChangeListener) :
    AbstractDynamicField(dynamicFieldIntf, question, context, R.layout.ser_item_plans_question_answer, changeListener) {
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.tvQuestionDescription)
    lateinit var tvQuestionDescription: TextView

    @BindView(R.id.tvAnswerDescription)
    lateinit var tvAnswerDescription: TextView

    @BindView(R.id.tvReviewTitle)
    lateinit var tvReviewTitle: TextView


    @BindView(R.id.rv_plan_answer_items)
    lateinit var rvPlanAnswerItems: RecyclerView

    /**
     * Stays -1 until setSpanCount stores a real column count.
     */
    private var spanCount = -1
    /**
     * Created on the first isComplete call and reused on later redraws.
     */
    private var adapter: RecyclerAdapter<QuestionAnswer>? = null

    /**
     * Returns the view unchanged when there is no question; otherwise it sets visibilities and
     * texts for the chosen mode, then delegates to the superclass.
     */
    override fun decorateView(fieldView: View, isReview: Boolean): View {

        if (getQuestion() == null) {
            return fieldView
        }
        tvTitle.visibility = if (isReview) View.GONE else View.VISIBLE
        tvReviewTitle.visibility = if (isReview) View.VISIBLE else View.GONE
        tvAnswerDescription.visibility = if (isReview) View.VISIBLE else View.GONE
        rvPlanAnswerItems.visibility = if (isReview) View.GONE else View.VISIBLE
        // Hidden by default; only edit mode shows it, and only when the description is non-empty.
        tvQuestionDescription.visibility = View.GONE
        if (isReview) {
            tvReviewTitle.text = getQuestion()!!.reviewTitle
            // Lists the chosen answers using each answer's toString, joined with the default ", "
            // separator.
            tvAnswerDescription.text = getDependentAnswers().joinToString()
        } else {
            // Numbers the title, so a last visible count of 3 and title "Cover" give "3. Cover".
            tvTitle.text = "${getLastVisibleCount()}. ${getQuestion()!!.title}"
            if (getQuestion()?.description?.isNotEmpty() == true) {
                tvQuestionDescription.visibility = View.VISIBLE
                tvQuestionDescription.text = getQuestion()!!.description
            }
            // Despite its name, this builds or refreshes the answer grid.
            isComplete()
        }
        return super.decorateView(fieldView, isReview)
    }

    /**
     * The first call builds the adapter; later calls push the current selections and items into
     * it. A new GridLayoutManager is attached on every call.
     */
    private fun isComplete() {
        if (adapter == null) {
            adapter = RecyclerAdapterBuilder(getContext(), QuestionAnswer::class.java, R.layout.item_issue, { itemView -> VH_ItemIssue<Any?>(itemView) })
                    .setItems(getIndependentAnswers())
                    .setSelectable(true)
                    .setSingleSelection(getQuestion()?.isMultiSelectApplicable != true)
                    .setSelectionMode(2)
                    .setSelectionBinder(RecyclerAdapterBuilder.SelectionListener<BaseViewHolder<*>> { holder, isSelected ->
                        (holder as VH_ItemIssue<Any?>).setSelected(isSelected)
                    })
                    .setOnItemClickListener(object : RecyclerAdapterBuilder.ItemSelectionListener<Any?> {
                        override fun onItemSelectionChanged(i: Int, t: Any?, isSelected: Boolean) {
                            if (isSelected) {
                                // In single-select mode the new answer replaces the old one, so
                                // the list holds at most one entry.
                                if (getQuestion()?.isMultiSelectApplicable != true) getDependentAnswers().clear()
                                getDependentAnswers().add(t as QuestionAnswer)
                            } else {
                                getDependentAnswers().remove(t as QuestionAnswer)
                            }
                            // Reports -1 when the question or its ID is null.
                            getListener().onFieldChanged(getQuestion()?.questionID ?: -1)
                        }
                    })
                    .build() as RecyclerAdapter<QuestionAnswer>
        } else {
            adapter!!.setSelectedItems(getDependentAnswers())
            adapter!!.setItems(getIndependentAnswers())
        }

        val layoutManager = GridLayoutManager(getContext(), spanCount)
        // An answer never takes more columns than the grid has
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The span of the answer the adapter shows there; a missing answer yields span 0.
                val spanSize = adapter?.getItem(position)?.span ?: 0

                // Clamps to the grid width: with 4 columns, span 6 becomes 4 and span 2 stays 2.
                return if (spanSize >= spanCount)
                    spanCount
                else
                    spanSize
            }
        }
        rvPlanAnswerItems.layoutManager = layoutManager
        rvPlanAnswerItems.adapter = adapter
        rvPlanAnswerItems.setHasFixedSize(true)
    }

    /**
     * Besides storing the count, it forwards it to the dynamic field. It also recomputes each
     * answer's span from the width of its text; no answers means no spans change.
     */
    override fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        getDynamicField().setSpanCount(spanCount)
        getQuestion()?.answers?.forEach {
            // This span is the value getSpanSize reads back for the answer's position.
            it.span = IssuesAdapter.measureItemWidth(getContext(), it.toString(), spanCount)
        }
    }
}
