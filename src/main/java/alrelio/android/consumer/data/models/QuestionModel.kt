/*
 * Holds one question of a plan together with its answers. Gson maps each field from the JSON name
 * in its SerializedName annotation, and the class is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order and with the same types, so adding or moving a field means changing both together. An
 * answer counts as dependent when a plan dependency of type "QuestionAnswerID" has its
 * questionAnswerID as the destination value.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The answers list and the five string fields have no default values, so they must be passed
 * whenever the primary constructor is called from Kotlin.
 */
data class QuestionModel(
        @Expose
        @SerializedName("QuestionID")
        var questionID: Int = 0,
        @Expose
        @SerializedName("QuestionMasterID")
        var questionMasterID: Int = 0,
        @Expose
        @SerializedName("PlanID")
        var planID: Int = 0,
        @Expose
        @SerializedName("MultiSelectApplicable")
        var isMultiSelectApplicable: Boolean = false,
        @Expose
        @SerializedName("IsOptional")
        var isOptional: Boolean = false,
        @Expose
        @SerializedName("Priority")
        var priority: Int = 0,
        @Expose
        @SerializedName("Answers")
        var answers: List<QuestionAnswer>?,
        @Expose
        @SerializedName("Active")
        var isActive: Boolean = false,
        @Expose
        @SerializedName("Archived")
        var isArchived: Boolean = false,
        @Expose
        @SerializedName("CreatedDate")
        var createdDate: String?,
        @Expose
        @SerializedName("UpdatedDate")
        var updatedDate: String?,
        @Expose
        @SerializedName("Title")
        var title: String?,
        @Expose
        @SerializedName("ReviewTitle")
        var reviewTitle: String?,
        @Expose
        @SerializedName("Description")
        var description: String?,
        @Expose
        @SerializedName("CountryID")
        var countryID: Int = 0,
        @Expose
        @SerializedName("LanguageID")
        var languageID: Int = 0,
        @Expose
        @SerializedName("CanSkipNextPriority")
        var canSkipNextPriority: Boolean = true
) : Parcelable {
        // Each Boolean is read back from one byte, and any nonzero byte means true; a null answers
        // list that was written by writeTypedList reads back as null.
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.createTypedArrayList(QuestionAnswer.CREATOR),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte())

        // Keeps the answers that no "QuestionAnswerID" dependency points at; for example, answers
        // 1, 2 and 3 with one such dependency of value 2 give answers 1 and 3. It leaves
        // isDependent untouched, and a null answers list gives an empty list.
        fun getIndependentAnswers(dependencies: List<PlanQuestionDependencies>): Collection<QuestionAnswer> {
                return answers?.filter { answer -> !dependencies
                        .filter { dependency -> dependency.destinationDependencyType == "QuestionAnswerID" }
                        .any { it.destinationDependencyValue == answer.questionAnswerID } } ?: emptyList()
        }

        // Every answer's isDependent flag is overwritten, so a flag set by an earlier call with a
        // different dependency list is cleared when no matching dependency remains.
        fun getDependentAnswers(dependencies: List<PlanQuestionDependencies>): Collection<QuestionAnswer> {
                answers?.forEach { answer ->
                        answer.isDependent = dependencies.any { it.destinationDependencyType == "QuestionAnswerID" &&
                                it.destinationDependencyValue == answer.questionAnswerID }
                }
                // This reads the flags that were just set above.
                return getDependentAnswers()
        }

        // The result depends on isDependent having been set earlier, for example by the overload
        // above; a null answers list gives an empty list.
        fun getDependentAnswers(): Collection<QuestionAnswer> {
                return answers?.filter { it.isDependent }?: emptyList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(questionID)
                parcel.writeInt(questionMasterID)
                parcel.writeInt(planID)
                parcel.writeByte(if (isMultiSelectApplicable) 1 else 0)
                parcel.writeByte(if (isOptional) 1 else 0)
                parcel.writeInt(priority)
                // The list is written as a count followed by each answer, matching
                // createTypedArrayList in the Parcel constructor.
                parcel.writeTypedList(answers)
                parcel.writeByte(if (isActive) 1 else 0)
                parcel.writeByte(if (isArchived) 1 else 0)
                parcel.writeString(createdDate)
                parcel.writeString(updatedDate)
                parcel.writeString(title)
                parcel.writeString(reviewTitle)
                parcel.writeString(description)
                parcel.writeInt(countryID)
                parcel.writeInt(languageID)
                parcel.writeByte(if (canSkipNextPriority) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        // Android looks up a Parcelable's creator through the static field named CREATOR.
        companion object CREATOR : Parcelable.Creator<QuestionModel> {
                override fun createFromParcel(parcel: Parcel): QuestionModel {
                        return QuestionModel(parcel)
                }

                override fun newArray(size: Int): Array<QuestionModel?> {
                        return arrayOfNulls(size)
                }
        }
}
