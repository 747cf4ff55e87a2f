/*
 * Wraps an IntentSender with its fill-in intent, flag values and mask, so the request can travel
 * through a Parcel and be rebuilt on the other side.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Parcelable request to launch an [IntentSender] with an optional fill-in intent and flags.
 */
class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsValues: Int,
    val flagsMask: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the order createFromParcel reads them back; changing one side
        // alone misaligns every later field.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    @Suppress("UNUSED")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            object : Parcelable.Creator<IntentSenderRequest> {
                override fun createFromParcel(parcel: Parcel): IntentSenderRequest {
                    return IntentSenderRequest(
                        intentSender = parcel.readParcelable(IntentSender::class.java.classLoader)
                            ?: throw IllegalArgumentException(
                                "IntentSender must not be null"
                            ),
                        fillInIntent = parcel.readParcelable(Intent::class.java.classLoader),
                        flagsValues = parcel.readInt(),
                        flagsMask = parcel.readInt()
                    )
                }

                // Returns an array of the given size filled with nulls, which the Parcelable
                // framework then fills.
                override fun newArray(size: Int): Array<IntentSenderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
