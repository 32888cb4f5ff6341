/*
 * Static helpers that share no state: a reflective system-property read, date arithmetic on int
 * arrays, gated logcat output under one fixed tag, kotlinx.serialization lookup for generic types,
 * text formatting, and a compact hash-chain scheme. In that scheme, createPowerOfTwoArray picks
 * the narrowest primitive table. getArrayElement and setArrayElement read and write that table as
 * unsigned values whatever its width, and findEntryIndex walks and unlinks chains through them.
 * For serialization, serializersFor resolves argument serializers, and serializerFor combines them
 * into a builtin generic serializer.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.annotation.ColorInt
import java.util.Calendar
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.coroutines.Continuation

class LibUtils(tag: String) {

    companion object {
        @JvmStatic
        fun getSystemPropertyBoolean(key: String): Boolean {
            // The platform's hidden SystemProperties.get is called through reflection. A non-empty
            // value is true only if it reads true, ignoring case. Exceptions are swallowed, and
            // the last line is reached only with a null or empty value, so a missing or unreadable
            // property yields false.
            var ret: String? = null
            try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java)
                ret = get.invoke(null, key) as String
                if (!TextUtils.isEmpty(ret)) {
                    return ret.toBoolean()
                }
            } catch (e: Exception) {
            }
            return java.lang.Boolean.parseBoolean(ret)
        }

        // Runs the block; if it fails, the given throwable is attached to the new failure as suppressed.
        @JvmStatic
        suspend fun runCatchingSuspend(
            receiver: FlowCollector<*>,
            block: suspend FlowCollector<*>.(Throwable?) -> Unit,
            fallback: Throwable?,
        ) {
            try {
                block.invoke(receiver, fallback)
            } catch (e: Throwable) {
                // The identity check matters because Throwable.addSuppressed throws
                // IllegalArgumentException when an exception is asked to suppress itself.
                if (fallback != null && fallback !== e) e.addSuppressed(fallback)
                throw e
            }
        }

        // Picks the smallest primitive array that can hold values up to size.
        @JvmStatic
        fun createPowerOfTwoArray(size: Int): Any {
            // The single-bit check rejects, for example, 96, whose highest one bit is 64. Values
            // masked by size - 1 stay at most 255 for a 256-entry table, which fits a byte read
            // back unsigned. 65536 entries likewise fit a short, and from 131072 entries an
            // IntArray is used.
            require(size >= 2 && size <= 1 shl 30 && Integer.highestOneBit(size) == size) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }

            return when {
                size <= 0x100 -> ByteArray(size)
                size <= 0x10000 -> ShortArray(size)
                else -> IntArray(size)
            }
        }

        /**
         * The argument is inserted without escaping, so for x the result is .x,.x * and any regex
         * metacharacters keep their meaning.
         */
        @JvmStatic
        fun buildSeparatorRegex(listener: String) = ".$listener,.$listener *"

        @JvmStatic
        fun dateToMillis(date: IntArray): Long {
            val calendar: Calendar = Calendar.getInstance()
            // date[1] goes to Calendar unchanged, where month 0 is January. Hour, minute and
            // second keep the current time of day, because set touches only the date fields.
            calendar.set(date[0], date[1], if (date.size == 2) 1 else date[2])
            return calendar.getTimeInMillis()
        }

        @JvmStatic
        fun todayDate(): IntArray {
            val calendar: Calendar = Calendar.getInstance()
            // Calendar months are 0-based, so one is added to return a 1-based month.
            return intArrayOf(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
            )
        }

        @JvmStatic
        fun identityHexString(`object`: Any): String {
            return Integer.toHexString(System.identityHashCode(`object`))
        }

        @JvmStatic
        fun isDateInFuture(dateBean: CalendarDate): Boolean {
            val calendar1: Calendar = Calendar.getInstance()
            val date = dateBean.solar
            // dateBean.solar holds a 1-based month, so one is subtracted for Calendar.
            calendar1.set(
                date[0],
                date[1] - 1,
                date[2]
            )
            val calendar2: Calendar = Calendar.getInstance()
            // calendar1 keeps the time of day from its creation, and calendar2 is created after
            // it. A date equal to today is therefore before or equal to calendar2, and both give
            // false; only later days return true.
            return !calendar1.before(calendar2) && calendar1 != calendar2
        }

        @JvmStatic
        fun logVerbose(msg: String?) {
            // The message is dereferenced with !! only when the fixed tag is loggable at this
            // level, so a null message throws only then.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", msg!!)
            }
        }

        @JvmStatic
        fun logWarning(msg: String?) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", msg!!)
            }
        }

        /**
         * Returns null when kclass matches no builtin kind and its own serializer cannot be built.
         * The types list is read only in the array case.
         */
        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun serializerFor(kclass: KClass<*>, types: List<KType>, serializers: ArrayList<KSerializer<Any?>>): KSerializer<*>? {
            val serializer: KSerializer<*>?
            serializer = when {
                // Matches are exact class equality, so subclasses fall through to the class's own
                // serializer. Collection kinds need one serializer, map kinds and Pair need two, and
                // Triple needs three. A shorter list throws IndexOutOfBoundsException.
                kclass == Collection::class || kclass == List::class || kclass == MutableList::class ||
                    kclass == ArrayList::class -> ListSerializer(serializers.get(0))

                kclass == HashSet::class -> SetSerializer(serializers.get(0))

                kclass == Set::class || kclass == MutableSet::class || kclass == LinkedHashSet::class -> SetSerializer(
                    serializers.get(0)
                )

                kclass == HashMap::class -> MapSerializer(serializers.get(0), serializers.get(1))

                kclass == Map::class || kclass == MutableMap::class || kclass == LinkedHashMap::class -> MapSerializer(
                    serializers.get(0),
                    serializers.get(1)
                )

                kclass == Map.Entry::class -> MapEntrySerializer(serializers.get(0), serializers.get(1))
                kclass == Pair::class -> PairSerializer(serializers.get(0), serializers.get(1))
                kclass == Triple::class -> TripleSerializer(serializers.get(0), serializers.get(1), serializers.get(2))
                // The element class comes from the first type argument's classifier, so the cast
                // fails unless that classifier is a KClass.
                kclass.java.isArray -> ArraySerializer(
                    types.get(0).classifier as KClass<Any>,
                    serializers.get(0)
                )
                else -> null
            }
            // If no builtin case matched, the class's own serializer receives every argument
            // serializer.
            return serializer ?: runCatching { EmptySerializersModule().serializer(kclass, serializers, false) }.getOrNull()
        }

        @JvmStatic
        fun addMonthsToYearMonth(
            months: Int,
            initialYear: Int,
            initialMonth: Int,
        ): IntArray {
            // / and % truncate. So 14 months from month 11 gives year + 1 and month 13, which the
            // wrap turns into month 1 of year + 2. A sum of exactly 12 stays month 12.
            var newYear = initialYear + months / 12
            var newMonth = initialMonth + months % 12
            if (newMonth > 12) {
                newMonth %= 12
                newYear++
            }

            return intArrayOf(newYear, newMonth)
        }

        // Finds the entry for key/value in its bucket chain, unlinks it and returns its index, or -1.
        @JvmStatic
        fun findEntryIndex(
            key: Any?,
            value: Any?,
            mask: Int,
            data: Any,
            hashArray: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?,
        ): Int {
            // data holds one pointer per bucket: the entry index plus one, with 0 for an empty
            // bucket. Each hashArray entry packs the key's hash bits above mask with the next
            // pointer in the bits under mask.
            val rawHash: Int = key?.hashCode() ?: 0
            val bucket = rawHash and mask
            var entryPointer = getArrayElement(bucket, data)
            if (entryPointer == 0) return -1
            val hash2 = rawHash and mask.inv()
            var lastPointer = -1
            do {
                val entryIndex = entryPointer - 1
                val entryHash = hashArray[entryIndex]
                // With mask 7 and key hash 0x2B, the bucket is 3 and hash2 is 0x28. A head pointer
                // of 5 means index 4, and a hashArray[4] of 0x2A matches on 0x28 and links on to
                // pointer 2. Values are compared only when a values array is given.
                if (entryHash and mask.inv() == hash2 && key == keys[entryIndex] && (values == null ||
                        value == values[entryIndex]
                    )
                ) {
                    val next = entryHash and mask
                    // Removing a head rewrites the bucket slot. Otherwise only the predecessor's
                    // low bits are replaced, and its hash bits are kept. lastPointer holds an
                    // index, so -1 marks the head. keys and values are left untouched.
                    if (lastPointer == -1) {
                        setArrayElement(bucket, next, data)
                    } else {
                        hashArray[lastPointer] =
                            (next and mask) or
                                (hashArray[lastPointer] and mask.inv())
                    }
                    return entryIndex
                }
                lastPointer = entryIndex
                entryPointer = entryHash and mask
            } while (entryPointer != 0)
            return -1
        }

        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            // A zero delay still queues the runnable, so even a call made on the main thread runs
            // it later, never inline.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0)
        }

        @JvmStatic
        fun serializerOrThrow(receiver: SerializersModule, type: KType): KSerializer<Any?> {
            val result = receiver.serializerOrNull(type)
            if (result == null) {
                // Reports the missing serializer and throws.
                return receiver.serializer(type)
            }
            return result
        }

        @JvmStatic
        fun serializersFor(
            receiver: SerializersModule,
            typeArguments: List<KType>,
            failOnMissing: Boolean,
        ): ArrayList<KSerializer<Any?>>? {
            // Without failOnMissing, the first argument that lacks a serializer makes the whole
            // function return null rather than a partial list. With it, serializerOrThrow throws
            // instead. Either way the order of typeArguments is kept.
            if (!failOnMissing) {
                val list = ArrayList<KSerializer<Any?>>(typeArguments.size)
                for (item in typeArguments) {
                    list.add(receiver.serializerOrNull(item) ?: return null)
                }
                return list
            }
            return typeArguments.mapTo(ArrayList(typeArguments.size), {
                serializerOrThrow(
                    receiver,
                    it
                )
            })
        }

        @JvmStatic
        fun parseDottedInts(str: String): IntArray? {
            if (!TextUtils.isEmpty(str)) {
                // Trailing empty pieces are dropped, so 1.2. parses to [1, 2]. An empty middle
                // piece, as in 1..2, or a non-numeric piece makes Integer.valueOf throw
                // NumberFormatException.
                val strArray = Regex("\\.").split(str).dropLastWhile { it.isEmpty() }.toTypedArray()
                val version = IntArray(strArray.size)
                for (i in strArray.indices) {
                    version[i] = Integer.valueOf(strArray[i])
                }
                return version
            }
            return null
        }

        @JvmStatic
        fun getArrayElement(i: Int, array: Any): Int {
            return when (array) {
                is ByteArray -> {
                    val b: Byte = array.get(i)
                    // Masking reads the narrow types as unsigned: a byte written from 200 is
                    // stored as -56 and comes back as 200.
                    b.toInt() and 255
                }
                is ShortArray -> {
                    val s: Short = array.get(i)
                    s.toInt() and 65535
                }
                else -> (array as IntArray).get(i)
            }
        }

        @JvmStatic
        fun setArrayElement(i: Int, value: Int, array: Any) {
            when (array) {
                is ByteArray -> {
                    // Only the low 8 or 16 bits are kept, so a value must fit the table width
                    // chosen by createPowerOfTwoArray or it comes back changed.
                    array[i] = value.toByte()
                }
                is ShortArray -> {
                    array[i] = value.toShort()
                }
                else -> (array as IntArray)[i] = value
            }
        }

        @JvmStatic
        fun safeToString(v: Continuation<*>): String {
            // Matched by class name. Any other continuation is shown as its toString plus the
            // identity hash, and if that toString throws, the class name is used instead.
            return if (v.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
                v.toString()
            } else {
                val m = try {
                    Result.success("${v}@${identityHexString(v)}")
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val result = m.exceptionOrNull()
                if (result != null) "${v.javaClass.name}@${identityHexString(v)}" else m.getOrThrow()
            }
        }

        @JvmStatic
        fun colorToRgbaString(@ColorInt color: Int): String {
            val red: Int = Color.red(color)
            val green: Int = Color.green(color)
            val blue: Int = Color.blue(color)
            val alpha: Double = Color.alpha(color) / 255.0
            // Locale.US keeps a dot as the decimal separator. Alpha 128 gives 128 / 255 = 0.502,
            // so 0x80FF0000 becomes rgba(255,0,0,0.502).
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", red, green, blue, alpha)
        }

    }
}
