/*
 * Carries one QR code record as Gson deserializes it, including the diagnosis features it lists,
 * its validity and owner fields, and parcels it between Android components. writeToParcel and
 * createFromParcel must stay in lockstep: each field is written and read back in the same fixed
 * order, so adding, removing or reordering a property means changing both methods together.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import alrelio.android.consumer.util.DiagnosisUtils

/**
 * When constructed without a diagnosisList argument, the list defaults to the feature names
 * DiagnosisUtils returns for a null group; the other fields default to zero, false or null.
 */
data class QrData(
    @SerializedName(value = "QrCodeID")
    var qrCodeID: Int = 0,

    @SerializedName(value = "QrCode")
    val qrCode: String? = null,

    @SerializedName(value = "FullOrCustom")
    var fullOrCustom: Int = 0,

    @SerializedName(value = "PromptOrSilent")
    var promptOrSilent: Int = 0,

    @SerializedName(value = "DiagnosisList")
    var diagnosisList: ArrayList<String> = ArrayList(DiagnosisUtils.getFeatureNamesForGroups(null)),

    @SerializedName(value = "ValidityTill")
    val validityTill: String? = null,

    @SerializedName(value = "Entity")
    var entity: String? = null,

    @SerializedName(value = "EntityID")
    var entityID: String? = null,

    @SerializedName(value = "DiagnosisStatus")
    var diagnosisStatus: Int = 0,

    @SerializedName(value = "Active")
    var active: Boolean = false,

    @SerializedName(value = "Archived")
    var archived: Boolean = false,

    @SerializedName(value = "CreatedDate")
    var createdDate: String? = null,

    @SerializedName(value = "UpdatedDate")
    var updatedDate: String? = null,

    @SerializedName(value = "UserID")
    var userID: Long = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(qrCodeID)
        parcel.writeString(qrCode)
        parcel.writeInt(fullOrCustom)
        parcel.writeInt(promptOrSilent)
        // The element count goes first so createFromParcel knows how many strings to read; for
        // example, a list of 3 names writes 3 followed by three strings.
        parcel.writeInt(diagnosisList.size)
        diagnosisList.forEach {
            parcel.writeString(it)
        }
        parcel.writeString(validityTill)
        parcel.writeString(entity)
        parcel.writeString(entityID)
        parcel.writeInt(diagnosisStatus)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back with != 0.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (archived) 1 else 0)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeLong(userID)
    }

    companion object CREATOR : Parcelable.Creator<QrData> {
        override fun createFromParcel(parcel: Parcel): QrData {
            val qrCodeId = parcel.readInt()
            val qrCode = parcel.readString()
            val fullOrCustom = parcel.readInt()
            val promptOrSilent = parcel.readInt()
            val size = parcel.readInt()
            // Elements are read as written, null entries included
            val list = ArrayList<String?>(size)
            for (it in 0 until size) {
                list.add(parcel.readString())
            }

            val validityTill = parcel.readString()
            val entity = parcel.readString()
            val entityID = parcel.readString()
            val diagnosisStatus = parcel.readInt()
            val active = parcel.readInt() != 0
            val archived = parcel.readInt() != 0
            val createdDate = parcel.readString()
            val updatedDate = parcel.readString()
            val userID = parcel.readLong()

            // The arguments follow the constructor's parameter order, which matches the read order
            // above.
            @Suppress("UNCHECKED_CAST")
            return QrData(
                qrCodeId, qrCode, fullOrCustom, promptOrSilent, list as ArrayList<String>, validityTill, entity,
                entityID, diagnosisStatus, active, archived, createdDate, updatedDate, userID
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<QrData>(size)
    }
}
