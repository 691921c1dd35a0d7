/*
 * Pairs a trade-in request with its currency and parcels both between Android components. The
 * request is written inline after a presence flag, and the currency goes through writeParcelable,
 * so createFromParcel reads the flag, then the request, then the currency.
 */
package alrelio.android.consumer.diagnosis.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest

data class TradeInDetailResponse(
    @SerializedName(value = "tradeInRequest")
    var tradeInRequest: TradeInRequest? = null,
    @SerializedName(value = "currency")
    var currency: Currency? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 means the request's own fields follow; 0 means null, and nothing else is
        // written for it.
        tradeInRequest?.let {
            dest.writeInt(1)
            tradeInRequest?.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeParcelable(currency, flags)
    }

    companion object CREATOR : Parcelable.Creator<TradeInDetailResponse> {
        override fun createFromParcel(parcel: Parcel): TradeInDetailResponse {
            return TradeInDetailResponse(
                if (parcel.readInt() != 0) TradeInRequest.CREATOR.createFromParcel(parcel) else null, // tradeInRequest
                parcel.readParcelable(TradeInDetailResponse::class.java.classLoader) // currency
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TradeInDetailResponse>(size)
    }
}
