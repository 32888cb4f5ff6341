/*
 * Collects unrelated top-level helpers. Several build error messages for JSON serialization:
 * invalid map keys, non-finite floats, unexpected tokens and missing serializers. Most of the JSON
 * messages that quote input use excerptAround to cut long text down to a short window. Others move
 * bytes: copying streams, flattening a packet chain into an array, and writing a ByteBuffer into a
 * writer's memory. The rest cover main-dispatcher flow setup, a network check, elevation overlays,
 * copying Fetch downloads and a class of fixed callback answers; sharedConfig and initialized are
 * mutable globals that Java sees as plain static fields.
 */
package com.ixvonix.lib

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * The message names the key type's serial name and kind, and points to allowStructuredMapKeys as
 * the way to encode such maps.
 */
fun createInvalidKeyException(keyDescriptor: SerialDescriptor): JsonException =
    JsonException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
                "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.\n" +
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )

/**
 * Passing -1 to excerptAround shows an output of 200 or more characters as its last 60 characters,
 * prefixed with five dots.
 */
fun createSpecialFloatException(value: Number, output: String): JsonException =
    JsonException("Unexpected special floating-point value $value. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: ${excerptAround(-1, output)}")

/**
 * Nullable global that stays null until something assigns it.
 */
@JvmField
var sharedConfig: ConfigHolder? = null

@JvmField
var initialized = false

/**
 * Shared empty array that toDescriptorArray returns for a null or empty list, so those cases
 * allocate nothing.
 */
@JvmField
val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

/**
 * Buffers the flow, drops consecutive duplicates, then moves it onto the main dispatcher. A
 * fusible result fuses the dispatcher into itself; any other result is wrapped in a
 * ContextFlowOperator.
 */
fun flowOnMainDispatcher(flow: ValueFlow): ValueFlow {
    var result = FlowOperators.distinctValues(FlowOperators.withBuffer(flow, -1))
    // Reading the dispatcher holder makes sure it is initialised before the main dispatcher is used.
    val defaultDispatcher = CoroutineDispatchers.default
    val dispatcher = MainDispatcherHolder.dispatcher
    // A dispatcher context that carries a job is rejected, and require throws
    // IllegalArgumentException.
    require(dispatcher.get(TaskJob.Key) == null) { "Flow context cannot contain job in it. Had $dispatcher" }
    // An empty context needs no switch, so the buffered, distinct flow is returned as it is.
    if (dispatcher != EmptyContext) {
        result = if (result is FusibleSource) {
            result.fuse(dispatcher)
        } else {
            ContextFlowOperator(result, dispatcher)
        }
    }
    return result
}

/**
 * Descriptors implementing StringSetProvider supply their names directly. Otherwise the names are
 * read by index into a set sized to the element count, and duplicate names collapse, so the set
 * can be smaller than elementsCount.
 */
fun SerialDescriptor.getElementNames(): Set<String> {
    if (this is StringSetProvider) return getNames()

    val elements = HashSet<String>(elementsCount)
    val elementsCount = elementsCount
    repeat(elementsCount) {
        elements.add(getElementName(it))
    }

    return elements
}

/**
 * Character codes of 126 and above skip the table and yield 0.
 */
fun lookupByte(c: Char): Byte {
    return if (c.code < 126) ByteTable.charClasses[c.code] else 0.toByte()
}

fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
    return if (list.isNullOrEmpty()) EMPTY_DESCRIPTORS else list.toTypedArray()
}

/**
 * Reads until read returns -1 at end of stream, writing and counting each chunk. For example,
 * 10000 bytes with bufferSize 4096 are copied as 4096, 4096 and 1808, and 10000 is returned.
 * Neither stream is closed here.
 */
fun InputStream.copyTo(out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var bytesCopied: Long = 0
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

suspend fun ByteSource.copyToChannel(dst: ByteSource, limit: Long): Long {
    // Copying a channel into itself is rejected with IllegalArgumentException.
    require(this !== dst)

    // If this source is already closed, the destination is closed with the same cause and nothing
    // is counted.
    if (closedCause != null) {
        dst.close(closedCause)
        return 0L
    }

    // Copying is not supported here: any positive limit fails.
    if (limit > 0L) {
        throw NullPointerException()
    }
    return 0L
}

/**
 * Kind 1 selects CutCorner; every other value, including 0 and negatives, gives RoundedCorner.
 */
fun createByKind(kind: Int): ContextUtils {
    return if (kind == 1) CutCorner() else RoundedCorner()
}

fun createUnexpectedTokenWithInput(input: CharSequence, position: Int, prefix: String) =
    createUnexpectedTokenException(position, "$prefix\nJSON input: ${excerptAround(position, input)}")

/**
 * A negative position leaves out the offset prefix and uses the text unchanged.
 */
fun createUnexpectedTokenException(position: Int, prefix: String): JsonDecodingException {
    return JsonDecodingException(if (position >= 0) "Unexpected JSON token at offset $position: $prefix" else prefix)
}

/**
 * The fallback scan runs whenever the active network is missing or not connected, and a null from
 * allNetworkInfo counts as not connected.
 */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = manager.activeNetworkInfo
    var connected = activeNetworkInfo != null && activeNetworkInfo.isConnected
    if (!connected) {
        // Fall back to any connected network when there is no active one.
        connected = manager.allNetworkInfo?.any { it.isConnected } ?: false
    }
    return connected
}

/**
 * Only a class classifier is accepted. A captured type parameter, and any other classifier
 * including null, throws IllegalStateException.
 */
fun KType.getKClass(): KClass<Any> {
    val classifier = classifier
    if (classifier is KClass<*>) return classifier as KClass<Any>
    if (classifier is KTypeParameter) {
        throw IllegalStateException(
            "Captured type paramerer $classifier from " +
                    "generic non-reified function. " +
                    "Such functionality cannot be supported as $classifier is erased, " +
                    "either specify serializer explicitly or make " +
                    "calling function inline with reified $classifier"
        )
    }
    throw IllegalStateException("Only KClass supported as classifier, got $classifier")
}

/**
 * Input under 200 characters is returned whole, so the later branches only see inputs of at least
 * 200 characters.
 */
fun excerptAround(position: Int, input: CharSequence): CharSequence {
    if (input.length < 200) return input
    // Position -1 stands for the end of the input: the last 60 characters are shown, prefixed with
    // five dots.
    if (position == -1) {
        val start = input.length - 60
        return if (start <= 0) input else "....." + input.substring(start, input.length)
    }

    // Takes up to 30 characters on each side of position, clamped to the input, with dots marking
    // each cut side. For example, position 100 in 500 characters gives five dots, characters 70 to
    // 129, then five dots.
    val start = position - 30
    val end = position + 30
    val prefix = if (start <= 0) "" else "....."
    val suffix = if (end >= input.length) "" else "....."
    return prefix + input.substring(if (start < 0) 0 else start, if (end > input.length) input.length else end) + suffix
}

/**
 * Capacity is length plus 5 plus a tenth of length, computed as Long and saturated to Int; for
 * example, 20 elements give a capacity of 27.
 */
fun newArrayList(vararg data: Any?): ArrayList<Any?> {
    val length = data.size
    CollectionChecks.checkNonnegative(length, "arraySize")
    val list = ArrayList<Any?>(IntCasts.saturatedCast(length + 5L + length / 10))
    list.addAll(data)
    return list
}

/**
 * The size is the head chunk's unread bytes plus tailRemaining, and a total above Int.MAX_VALUE
 * fails the require. Chunks are then read in turn until that many bytes are filled.
 */
fun BufferChain.toByteArray(): ByteArray {
    val bytes = headEndExclusive - headPosition + tailRemaining
    require(bytes <= Int.MAX_VALUE) { "Unable to convert to a ByteArray: packet is too big" }
    var remaining = bytes.toInt()
    if (remaining == 0) return PacketReading.EMPTY_BYTES

    val result = ByteArray(remaining)
    var offset = 0
    val first = PacketReading.prepareReadFirstHead(this, 1)
    if (first != null) {
        var current: PacketChunk = first
        // release is cleared while prepareReadNextHead runs and set again once it returns a head.
        // The finally block therefore calls completeReadHead only for a head the loop still holds,
        // and not after a failed advance or a null next head.
        var release = true
        try {
            while (true) {
                val count = minOf(remaining, current.writePosition - current.readPosition)
                BufferReads.readFully(current, result, offset, count)
                remaining -= count
                offset += count
                if (remaining <= 0) break
                release = false
                current = PacketReading.prepareReadNextHead(this, current) ?: break
                release = true
            }
        } finally {
            if (release) {
                PacketReading.completeReadHead(this, current)
            }
        }
    }
    // Reached when the chain runs out before the computed size is filled, because there was no
    // first head or the next head was null.
    if (remaining > 0) {
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }
    return result
}

/**
 * Empty messages are dropped before any check. Other messages go to the reporter only when logging
 * is enabled and the message is not suppressed, and a RuntimeException from these steps goes to
 * both Logger3.onError and Diagnostics.report instead of being thrown.
 */
fun debug(message: String) {
    if (message.isEmpty()) return
    try {
        if (Logger3.isEnabled()) {
            if (!Diagnostics.isSuppressed(message)) {
                Logger3.reporter.log(message, null)
            }
        }
    } catch (e: RuntimeException) {
        Logger3.onError(e)
        Diagnostics.report(e)
    }
}

/**
 * The Nothing return type lets callers use this call where a value is expected, because it always
 * throws.
 */
fun serializerNotFound(kClass: KClass<*>): Nothing {
    throw MissingSerializerException("Serializer for class '${kClass.simpleName}' is not found.\nMark the class as @Serializable or provide the serializer explicitly.")
}

/**
 * Sums the elevations of all View ancestors, and only when the overlay exists and is enabled.
 * updateZ is called only when that total differs from the stored one, so repeated calls on an
 * unchanged hierarchy do nothing more.
 */
fun updateElevation(view: View, host: ShadowHost) {
    val overlay = host.drawableState.elevationOverlay
    if (overlay != null && overlay.enabled) {
        var elevateZ = 0f
        var parent = view.parent
        while (parent is View) {
            elevateZ += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        val state = host.drawableState
        if (state.parentAbsoluteElevation != elevateZ) {
            state.parentAbsoluteElevation = elevateZ
            host.updateZ()
        }
    }
}

/**
 * Uses the same text as createSpecialFloatException, but reports through the reader's fail and
 * passes the allowSpecialFloatingPointValues setting as a separate hint.
 */
fun JsonTokenReader.throwInvalidFloatingPointDecoded(result: Number): Nothing {
    fail(
        "Unexpected special floating-point value $result. By default, non-finite floating point values are prohibited because they do not conform JSON specification",
        hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
    )
}

/**
 * Overwrites every listed field of the existing DownloadInfo in place. Headers are passed through
 * toMap rather than assigned directly.
 */
fun copyToDownloadInfo(download: Download, downloadInfo: DownloadInfo) {
    downloadInfo.id = download.id
    downloadInfo.namespace = download.namespace
    downloadInfo.url = download.url
    downloadInfo.file = download.file
    downloadInfo.group = download.group
    downloadInfo.priority = download.priority
    downloadInfo.headers = download.headers.toMap()
    downloadInfo.downloaded = download.downloaded
    downloadInfo.total = download.total
    downloadInfo.status = download.status
    downloadInfo.networkType = download.networkType
    downloadInfo.error = download.error
    downloadInfo.created = download.created
    downloadInfo.tag = download.tag
    downloadInfo.enqueueAction = download.enqueueAction
    downloadInfo.identifier = download.identifier
    downloadInfo.downloadOnEnqueue = download.downloadOnEnqueue
    downloadInfo.extras = download.extras
    downloadInfo.autoRetryMaxAttempts = download.autoRetryMaxAttempts
    downloadInfo.autoRetryAttempts = download.autoRetryAttempts
}

/**
 * Like createSpecialFloatException, but it also names the key and returns only the text; a null
 * value or key prints as null.
 */
fun invalidFloatingPointMessage(value: Number?, key: String?, output: String): String =
    "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: ${excerptAround(-1, output)}"

/**
 * Throws NotEnoughSpaceException before writing anything when the source's remaining bytes exceed
 * limit minus writePosition. For example, limit 100, writePosition 90 and 16 remaining bytes
 * throw, reporting 16 needed and 10 available.
 */
fun BufferWriter.writeSpan(source: ByteBuffer) {
    val size = source.remaining()
    val destination = memory
    val writeOffset = writePosition
    val writeRemaining = limit - writeOffset
    if (writeRemaining < size) {
        throw NotEnoughSpaceException("buffer content", size, writeRemaining)
    }

    // A writable, array-backed source is copied from its array through a separate wrapper, so its
    // position is moved to its limit by hand afterwards. Read-only and direct sources go through
    // put, which advances the source's position.
    if (source.hasArray() && !source.isReadOnly) {
        val array = source.array()
        val offset = source.arrayOffset() + source.position()
        val length = source.remaining()
        val wrapped = ByteBuffer.wrap(array, offset, length).slice().order(ByteOrder.BIG_ENDIAN)
        MemoryCopy.copyTo(wrapped, destination, 0, length, writeOffset)
        (source as Buffer).position(source.limit())
    } else {
        MemorySlices.slice(destination, writeOffset, source.remaining()).put(source)
    }

    // Commits size bytes only after they are in place.
    commitWritten(size)
}

/**
 * Gives fixed answers for three callback interfaces: always ready, never throws an error, skips
 * nothing, returns null from then, and builds a new LinkedHashMap on each construct call.
 */
class NoOpCallbacks : Continuation<Any?, Any?>, InstanceFactory<Any>, MediaSampleStream {

    // Always hands out an end-of-stream buffer.
    override fun readData(formatInput: FormatInput, buffer: SampleBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun construct(): Any = LinkedHashMap<Any?, Any?>()

    override fun isReady(): Boolean = true

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int = 0

    override fun then(task: Task<Any?>): Any? = null
}
