/*
 * Converts between lists and arrays for CharSequence, Context, File, HashMapEX, String and View
 * elements, and between ByteArray/IntArray and boxed arrays. Every converter returns null for null
 * input. Otherwise it returns a new container of the same length, with each element in the same
 * position. For object elements the references are shared, not copied. The helpers sit in a
 * companion object, keep no state, and ArrayUtil extends this class.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.content.Context
import android.view.View

import java.io.File

open class ArrayUtilCastSupport : ArrayUtilConcatSupport()
{


    companion object
    {

        // Copies with a do-while guarded by size-1 >= 0, so an empty list skips the body and
        // yields an empty array. For two items, slot 0 is copied, then ++i gives 1 and that slot
        // is copied, then 2 ends the loop.
        fun toCharSequenceArray(values: ArrayList<CharSequence?>?): Array<CharSequence?>?
        {

            if (values == null)
            { return null }

            val sequences = arrayOfNulls<CharSequence>(values.size)

            var i = 0

            if (values.size - 1 >= 0)
            {
                do
                {
                    sequences[i] = values[i]
                }
                while (++i <= values.size - 1)
            }

            return sequences

        }

        // Builds a fresh ArrayList by appending each array slot in order, nulls included, so the
        // list size equals the array length.
        fun toCharSequenceArrayList(vals: Array<CharSequence?>?): ArrayList<CharSequence?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<CharSequence?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: CharSequence? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // temp stays null until i reaches n. It is then set to the filled array and the loop
        // breaks, so a non-null list always yields a non-null array, empty for an empty list.
        fun toContextArray(vals: ArrayList<Context?>?): Array<Context?>?
        {

            if (vals == null)
            { return null }

            val contexts: Array<Context?>
            var i: Int
            val n: Int
            var temp: Array<Context?>? = null

            i = 0
            n = vals.size
            contexts = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    contexts[i] = vals[i]
                    i++
                }
                else
                {

                    temp = contexts
                    break

                }

            }

            return temp

        }

        // Same append loop as toCharSequenceArrayList; later changes to the list do not touch the
        // source array.
        fun toContextArrayList(vals: Array<Context?>?): ArrayList<Context?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<Context?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: Context? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // A null entry in the list stays null in the same slot of the array.
        fun toFileArray(vals: ArrayList<File?>?): Array<File?>?
        {

            if (vals == null)
            { return null }

            val files: Array<File?>
            var i: Int
            val n: Int
            var temp: Array<File?>? = null

            i = 0
            n = vals.size
            files = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    files[i] = vals[i]
                    i++
                }
                else
                {

                    temp = files
                    break

                }

            }

            return temp

        }

        // The out projection lets callers pass Array<File> as well as Array<File?>, since the
        // array is only read.
        fun toFileArrayList(vals: Array<out File?>?): ArrayList<File?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<File?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: File? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // Copies a list of HashMapEX into a new array of equal length, leaving the loop through
        // the temp assignment as toContextArray does.
        fun toHashtableEXArray(vals: ArrayList<HashMapEX?>?): Array<HashMapEX?>?
        {

            if (vals == null)
            { return null }

            val exs: Array<HashMapEX?>
            var i: Int
            val n: Int
            var temp: Array<HashMapEX?>? = null

            i = 0
            n = vals.size
            exs = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    exs[i] = vals[i]
                    i++
                }
                else
                {

                    temp = exs
                    break

                }

            }

            return temp

        }

        // Reverse of toHashtableEXArray: a new ArrayList whose order matches the array.
        fun toHashtableEXArrayList(vals: Array<HashMapEX?>?): ArrayList<HashMapEX?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<HashMapEX?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: HashMapEX? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // Boxes each byte into its own slot and keeps its value, e.g. byte -1 becomes a boxed -1;
        // for non-null input no slot stays null.
        fun toObject(vals: ByteArray?): Array<Byte?>?
        {

            val result: Array<Byte?>
            var i: Int
            val n: Int

            if (vals == null)
            {
                return null
            }

            i = 0
            n = vals.size
            result = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {

                    result[i] = vals[i]

                    i++

                }
                else
                {

                    break

                }

            }

            return result

        }

        // Unboxes slot by slot. The !! throws NullPointerException at the first null element, so
        // the input must have no null entries.
        fun toPrimitive(vals: Array<Byte?>?): ByteArray?
        {

            val result: ByteArray
            var i: Int
            val n: Int

            if (vals == null)
            {
                return null
            }

            n = vals.size

            // ByteArray(n) starts zero-filled, and every slot is overwritten before return.
            result = ByteArray(n)

            i = 0

            while (true)
            {

                if (i < n)
                {

                    result[i] = vals[i]!!

                    i++

                }
                else
                {

                    break

                }

            }

            return result

        }

        // Accepts any List, not only ArrayList, and reads it with vals[i]; for a linked list each
        // lookup walks the list.
        fun toStringArray(vals: List<String?>?): Array<String?>?
        {

            if (vals == null)
            { return null }

            val strings: Array<String?>
            var i: Int
            val n: Int
            var temp: Array<String?>? = null

            i = 0
            n = vals.size
            strings = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    strings[i] = vals[i]
                    i++
                }
                else
                {

                    temp = strings
                    break

                }

            }

            return temp

        }

        // New ArrayList copy of the array, nulls kept.
        fun toStringArrayList(vals: Array<String?>?): ArrayList<String?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<String?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: String? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // Copies a List of views into an array with the same loop shape as toStringArray.
        fun toViewArray(vals: List<View?>?): Array<View?>?
        {

            if (vals == null)
            { return null }

            val views: Array<View?>
            var i: Int
            val n: Int
            var temp: Array<View?>? = null

            i = 0
            n = vals.size
            views = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    views[i] = vals[i]
                    i++
                }
                else
                {

                    temp = views
                    break

                }

            }

            return temp

        }

        // Appends each view, null or not, so list index i holds vals[i].
        fun toViewArrayList(vals: Array<View?>?): ArrayList<View?>?
        {

            if (vals == null)
            { return null }

            val list: ArrayList<View?> = ArrayList()

            val length: Int = vals.size
            var i: Int = 0

            while (i < length)
            {

                val x: View? = vals[i]

                list.add(x)

                i++

            }

            return list

        }

        // Overload for String input: each String is stored as a CharSequence, which needs no
        // conversion because String implements CharSequence.
        fun toCharSequenceArray(vals: Array<String?>?): Array<CharSequence?>?
        {

            if (vals == null)
            { return null }

            val sequences: Array<CharSequence?>
            var i: Int
            val n: Int
            var temp: Array<CharSequence?>? = null

            i = 0
            n = vals.size
            sequences = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {
                    sequences[i] = vals[i]
                    i++
                }
                else
                {

                    temp = sequences
                    break

                }

            }

            return temp

        }

        // Int counterpart of the byte toObject: each slot receives the boxed int, e.g. [1, 2]
        // gives [1, 2] as Int? values.
        fun toObject(vals: IntArray?): Array<Int?>?
        {

            val result: Array<Int?>
            var i: Int
            val n: Int

            if (vals == null)
            {
                return null
            }

            i = 0
            n = vals.size
            result = arrayOfNulls(n)

            while (true)
            {

                if (i < n)
                {

                    result[i] = vals[i]

                    i++

                }
                else
                {

                    break

                }

            }

            return result

        }

        // As with the byte toPrimitive, a null element throws at !!. For [3, null] the 3 is
        // written, then the exception escapes and no array is returned.
        fun toPrimitive(vals: Array<Int?>?): IntArray?
        {

            val result: IntArray
            var i: Int
            val n: Int

            if (vals == null)
            {
                return null
            }

            n = vals.size

            result = IntArray(n)

            i = 0

            while (true)
            {

                if (i < n)
                {

                    result[i] = vals[i]!!

                    i++

                }
                else
                {

                    break

                }

            }

            return result

        }

    }


}
