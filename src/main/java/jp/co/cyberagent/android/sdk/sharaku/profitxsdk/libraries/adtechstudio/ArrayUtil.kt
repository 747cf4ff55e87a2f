/*
 * Static array helpers on top of ArrayUtilCastSupport: index bounds checks, order-keeping
 * de-duplication, and reordering of HashMapEX and Hashtable arrays. The two typed shuffles build
 * the indices 0..n-1 and let shuffleInts swap them using MathUtil.rand(). They then read the input
 * through those indices, so the output holds the same element references in a new order and the
 * input array is left unchanged.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.util.Hashtable

class ArrayUtil : ArrayUtilCastSupport()
{

    class Keys

    companion object
    {

        const val NOT_FOUND: Int = -1

        // Returns a copy of the given array whose elements have been randomly swapped.
        private fun shuffleInts(input: IntArray?): IntArray?
        {

            if (input == null)
            { return null }

            val length = input.size
            val shuffles = IntArray(length)

            for (i in 0..input.size - 1)
            {
                shuffles[i] = input[i]
            }

            for (i in 0..length - 1)
            {
                val index2 = MathUtil.rand() % length

                val tmp = shuffles[index2]
                shuffles[index2] = shuffles[i]
                shuffles[i] = tmp
            }

            return shuffles

        }

        // True only for a non-empty array and an index in 0..size-1; for a three-element array,
        // index 3 or -1 gives false.
        fun has(values: Array<String?>, index: Int): Boolean
        {

            if (StringUtilEmptySupport.empty(values as Array<String>?))
            { return false }

            if (index < 0 || index > values.size - 1)
            { return false }

            return true

        }

        // Same rule as the String overload, with emptiness decided by HashMapEX.empty.
        fun has(values: Array<HashMapEX?>, index: Int): Boolean
        {

            if (HashMapEX.empty(values as Array<HashMapEX>?))
            { return false }

            if (index < 0 || index > values.size - 1)
            { return false }

            return true

        }

        fun shuffle(input: Array<String?>?): Array<String?>?
        {

            if (input == null)
            { return null }

            val copied = arrayOfNulls<String>(input.size)

            for (i in 0..input.size - 1)
            {
                copied[i] = input[i]
            }

            return copied

        }

        fun shuffle(array: Array<HashMapEX?>): Array<HashMapEX?>
        {

            val index = IntArray(array.size)

            for (i in 0..array.size - 1)
            {
                index[i] = i
            }

            // shuffleInts returns null only for null input, and index is never null here, so the
            // !! below does not throw.
            val shuffleds = shuffleInts(index)

            val result: ArrayList<HashMapEX?> = ArrayList()

            for (i in 0..array.size - 1)
            {
                result.add(array[shuffleds!![i]])
            }

            return result.toTypedArray()

        }


        // Keeps the first occurrence of each value in input order, nulls included:
        // ["a","b","a",null,null] gives ["a","b",null]. The contains scan makes each step linear
        // in the result size.
        fun unique(arrays: Array<String?>): Array<String?>
        {

            val result: ArrayList<String?> = ArrayList()

            for (t in arrays)
            {
                if (result.contains(t))
                {
                    continue
                }

                result.add(t)
            }

            return result.toTypedArray()

        }

        fun shuffle(array: Array<Hashtable<String?, String?>?>): Array<Hashtable<String?, String?>?>
        {

            val index = IntArray(array.size)

            for (i in 0..array.size - 1)
            {
                index[i] = i
            }

            // Same index-permutation approach as the HashMapEX overload.
            val shuffleds = shuffleInts(index)

            val result: ArrayList<Hashtable<String?, String?>?> = ArrayList()

            for (i in 0..array.size - 1)
            {
                result.add(array[shuffleds!![i]])
            }

            return result.toTypedArray()

        }

        // Same de-duplication for lists, but null input yields null and the result is a new
        // ArrayList.
        fun unique(arrays: List<String?>?): List<String?>?
        {

            if (arrays == null)
            { return null }

            val result: ArrayList<String?> = ArrayList()

            for (t in arrays)
            {
                if (result.contains(t))
                {
                    continue
                }

                result.add(t)
            }

            return result

        }

    }


}
