/*
 * Holds the diagnosis identifier that Gson reads from the DiagnosisID key, and parcels it as a
 * single string between Android components.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiagnosisResultResponse(
    @SerializedName("DiagnosisID")
    var diagnosisId: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(diagnosisId)
    }

    companion object CREATOR : Parcelable.Creator<DiagnosisResultResponse> {
        /**
         * Reads back the one string written by writeToParcel, so a null id stays null.
         */
        override fun createFromParcel(parcel: Parcel) = DiagnosisResultResponse(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<DiagnosisResultResponse>(size)
    }
}
