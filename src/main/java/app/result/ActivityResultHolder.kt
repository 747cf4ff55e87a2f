/*
 * Carries an activity result code and an optional Intent, and can be written to and rebuilt from a
 * Parcel; toString gives a readable form with the standard codes named.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ActivityResultHolder(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ActivityResult{")
        builder.append("resultCode=")
        builder.append(
            when (resultCode) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                Activity.RESULT_OK -> "RESULT_OK"
                else -> resultCode.toString()
            }
        )
        builder.append(", data=")
        builder.append(data)
        builder.append('}')
        return builder.toString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 1 or 0 marker goes before the Intent so a reader can tell whether one follows; a null
        // data writes only the code and the 0.
        if (data != null) {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<ActivityResultHolder> =
            object : Parcelable.Creator<ActivityResultHolder> {

                override fun createFromParcel(source: Parcel): ActivityResultHolder {
                    // Reads in write order: the code first, then the marker; only a nonzero marker
                    // makes it parse an Intent from the rest.
                    return ActivityResultHolder(
                        source.readInt(),
                        if (source.readInt() != 0) {
                            Intent.CREATOR.createFromParcel(source)
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int): Array<ActivityResultHolder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
