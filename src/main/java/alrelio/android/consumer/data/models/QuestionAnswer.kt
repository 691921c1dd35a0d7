/*
 * Holds one answer option for a question, with ids, display and option values, price, currency and
 * group data, mapped from JSON by Gson's annotations and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order
 * and with the same encodings. equals matches either the identical object or a bare Int equal to
 * questionAnswerID. getDependendencies links this answer to dependency records by that same id.
 * span and isDependent have no Gson annotations.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionAnswer(
    @SerializedName("QuestionAnswerID")
    @Expose
    var questionAnswerID: Int = 0,

    @SerializedName("QuestionID")
    @Expose
    var questionID: Int = 0,

    @SerializedName("AnswerMasterID")
    @Expose
    var answerMasterID: Int = 0,

    @SerializedName("DisplayValue")
    @Expose
    var displayValue: String?,

    @SerializedName("OptionValue")
    @Expose
    var optionValue: String?,

    @SerializedName("LanguageID")
    @Expose
    var languageID: Int = 0,

    @SerializedName("MultiplePriceApplicable")
    @Expose
    var isMultiplePriceApplicable: Boolean = false,

    @SerializedName("CountryID")
    @Expose
    var countryID: Int = 0,

    @SerializedName("Active")
    @Expose
    var isActive: Boolean = false,

    @SerializedName("Archived")
    @Expose
    var isArchived: Boolean = false,

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String?,

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: String?,

    @SerializedName("OptionPrice")
    @Expose
    var optionPrice: Double = 0.0,

    @SerializedName("OptionCostID")
    @Expose
    var optionCostID: Int = 0,

    @SerializedName("OptionGroupID")
    @Expose
    var optionGroupID: Int = 0,

    @SerializedName("CurrencyID")
    @Expose
    var currencyID: Int = 0,

    @SerializedName("OptionType")
    @Expose
    var optionType: String?,

    var span: Int = 0,

    var isDependent: Boolean = false

) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in only one of the two shifts every later value. Each Boolean comes back
     * from a byte, and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Writes each Boolean as one byte, 1 or 0, to match the byte reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(questionAnswerID)
            writeInt(questionID)
            writeInt(answerMasterID)
            writeString(displayValue)
            writeString(optionValue)
            writeInt(languageID)
            writeByte(if (isMultiplePriceApplicable) 1 else 0)
            writeInt(countryID)
            writeByte(if (isActive) 1 else 0)
            writeByte(if (isArchived) 1 else 0)
            writeString(createdDate)
            writeString(updatedDate)
            writeDouble(optionPrice)
            writeInt(optionCostID)
            writeInt(optionGroupID)
            writeInt(currencyID)
            writeString(optionType)
            writeInt(span)
            writeByte(if (isDependent) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks for a static field named CREATOR to rebuild instances from a Parcel, which is
     * why the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswer = QuestionAnswer(parcel)

        override fun newArray(size: Int): Array<QuestionAnswer?> = arrayOfNulls(size)
    }

    /**
     * Folds every field, span and isDependent included, into one Int. Each step multiplies the
     * running value by 31 and adds the next field; a null String adds 0, and a Boolean adds 1 or
     * 0.
     */
    override fun hashCode(): Int {
        var result = questionAnswerID
        result = 31 * result + questionID
        result = 31 * result + answerMasterID
        result = 31 * result + (displayValue?.hashCode() ?: 0)
        result = 31 * result + (optionValue?.hashCode() ?: 0)
        result = 31 * result + languageID
        result = 31 * result + if (isMultiplePriceApplicable) 1 else 0
        result = 31 * result + countryID
        result = 31 * result + if (isActive) 1 else 0
        result = 31 * result + if (isArchived) 1 else 0
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        result = 31 * result + (updatedDate?.hashCode() ?: 0)
        // This local shadows the optionPrice property: it holds the price's 64 bits, and the next
        // line folds them by XORing the high 32 bits into the low 32 before truncating to Int.
        val optionPrice = java.lang.Double.doubleToLongBits(optionPrice)
        result = 31 * result + (optionPrice xor (optionPrice ushr 32)).toInt()
        result = 31 * result + optionCostID
        result = 31 * result + optionGroupID
        result = 31 * result + currencyID
        result = 31 * result + (optionType?.hashCode() ?: 0)
        result = 31 * result + span
        result = 31 * result + if (isDependent) 1 else 0
        return result
    }

    // An Int is treated as equal when it matches this answer's id
    override fun equals(other: Any?): Boolean {
        return if (other is Int) {
            other == questionAnswerID
        } else {
            // This equals replaces the data class one, so super here is Any.equals, and two
            // separate instances with identical fields are not equal.
            super.equals(other)
        }
    }

    /**
     * Falls back in order: displayValue, then optionValue, then the default object text. With
     * displayValue null and optionValue "A", the result is "A".
     */
    override fun toString(): String {
        return displayValue ?: optionValue ?: super.toString()
    }

    /**
     * Keeps only records whose source type is the literal "QuestionAnswerID" and whose source
     * value equals this answer's id. A null list yields an empty list, never null.
     */
    fun getDependendencies(list: List<PlanQuestionDependencies>?): List<PlanQuestionDependencies> {
        return list?.filter {
            "QuestionAnswerID" == it.sourceDependencyType && it.sourceDependencyValue == questionAnswerID
        } ?: emptyList()
    }
}
