/*
 * Pairs one int, size, with one object, payload, whose meanings depend on the constructor used.
 * Each method casts payload to the type it needs, so an instance works only with the methods it
 * was built for, and a mismatched call fails at the cast. The (o, r) constructor stores any object
 * and int, which is how the byte pool, bottom sheet behavior, zip holder or database reach their
 * methods. The (a, b) constructor builds a bounded set or an object pool.
 */
package app.data

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import app.resource.ByteArrayResource
import app.resource.Resource
import app.resource.ResourceKey
import app.util.ResultPair
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.executors.ThreadPoolFactory
import zerobranch.androidremotedebugger.source.models.LogModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Holds an int and an object; which operations apply depends on the constructor used.
 */
class DataHolder : ResourceConverter<Bitmap, ByteArray>, ViewCommand, ValueMapper {
    /**
     * Holds the capacity of the bounded set, the fill count of the pool, the compression quality,
     * the chunk length for copyStream, or the mode read by apply.
     */
    var size: Int = 0
    var payload: Any? = null
    constructor() {
        this.size = 0
        this.payload = DefinitionRegistry()
    }
    /**
     * Code 2 makes an int array of a with size a/2 (a = 10 gives 5), 6 makes an insertion-ordered
     * set capped at a, and any other code makes a pool of a slots whose size starts at 0.
     */
    constructor(a: Int, b: Int) {
        when (b) {
            2 -> { this.payload = IntArray(a); this.size = a / 2 }
            6 -> { this.size = a; this.payload = LinkedHashSet<Any?>(a) }
            else -> {
                if (a <= 0) throw IllegalArgumentException("The max pool size must be > 0")
                this.payload = arrayOfNulls<Any?>(a)
            }
        }
    }
    /**
     * Has no body, so size stays 0 and payload stays null.
     */
    constructor(a: Int, b: Int, c: Int)


    constructor(o: Any?, r: Int) {
        assign(o, r)
    }

    /**
     * Code 9 gives CompressionFormat.DEFAULT with size 0; any other value gives JPEG at quality
     * 100.
     */
    constructor(r: Int) {
        if (r == 9) {
            assign(CompressionFormat.DEFAULT, 0)
        } else {
            // Default quality JPEG
            assign(Bitmap.CompressFormat.JPEG, 100)
        }
    }

    /**
     * Keeps at most size entries, evicting the oldest only when the set is full and o is new, then
     * moves o to the end. With size 3, adding d to [a, b, c] gives [b, c, d], and then adding b
     * gives [c, d, b].
     */
    @Synchronized
    fun addBounded(o: Any?): Boolean {


        val list = payload as LinkedHashSet<Any?>

        if (list.size == size && !list.contains(o)) {
            // No more room left for another to add
            list.remove(list.iterator().next())
        }
        // Remove the same object if it exists so the new one is inserted at the end
        list.remove(o)

        return list.add(o)

    }

    private fun assign(r: Any?, q: Int) {
        payload = r
        size = q
    }

    /**
     * Creates the compression config but does not compress.
     */
    fun build(): CompressionConfig {
        return CompressionConfig(size, payload as CompressionFormat)
    }

    /**
     * Copies in chunks of at most this.size bytes and returns the total copied; the local size
     * shadows the field here. The finally block returns the borrowed buffer to the pool even when
     * a read or write throws.
     */
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Long {
        val bufferPool = (payload as BytePool).get(size) as ByteArray
        var size: Long = 0
        try {
            var read: Int
            while (inputStream.read(bufferPool, 0, this.size).also { read = it } != -1) {
                outputStream.write(bufferPool, 0, read)
                size += read.toLong()
            }
        } finally {
            (payload as BytePool).release(bufferPool)
        }
        return size
    }

    override fun applyState(materialToolbar: View?): Boolean {
        (payload as BottomSheetBehavior<*>).I(size)
        return true
    }


    /**
     * The stored size is the quality, and the input is released only after its bytes are written
     * to the stream.
     */
    override fun encode(data  : Resource<Bitmap>, options: EncodeOptions): Resource<ByteArray> {
        val stream = ByteArrayOutputStream()
        val bitmapResource = data.get() as Bitmap
        bitmapResource.compress(payload as Bitmap.CompressFormat, size, stream)
        data.release()
        return ByteArrayResource(stream.toByteArray())
    }



    /**
     * Mode 1 turns a two-element array into a ResultPair and rejects any other length. Other modes
     * pass input as a one-element array to the zip holder's mapper and reject a null result.
     */
    override fun apply(input: Any?): Any? {
        val mode = size
        val filePicker = payload
        when (mode) {
            1 -> {
                val result = input as Array<*>
                if (result.size != 2) throw IllegalArgumentException("Array of size 2 expected but got " + result.size)
                val linear = result.get(0)
                val float = result.get(1)
                return ResultPair(linear as String?, float as ResourceKey?)

            }
            else -> {
                val component = filePicker as ZipHolder
                val zipped = (component.c as ValueMapper).apply(arrayOf(input))
                if (zipped == null) throw NullPointerException("The zipper returned a null value")
                return zipped
            }
        }
    }

    companion object {
        fun createDefault(): DataHolder {
            return DataHolder(9)
        }
    }
    /**
     * Level matches anywhere ignoring case and tag matches as a prefix. Message may appear in any
     * of level, message, tag or time, with one bound argument per column. Rows come ordered by
     * time, at most 1000, and limit serves as the offset unless it is -1.
     */
    fun queryLogs(limit: Int, level: String?, tag: String?, message: String?): ArrayList<LogModel> {
        val pluralAttrs = ArrayList<String>()

        val sql = StringBuilder("select time, level, tag, message from log_data")

        if (!TextUtils.isEmpty(level) || !TextUtils.isEmpty(tag) || !TextUtils.isEmpty(message)) {
            sql.append(" where ")
        }

        if (!TextUtils.isEmpty(level)) {
            sql.append(" lower (level) like lower (?)")
            pluralAttrs.add("%$level%")
        }

        if (!TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(level)) {
                sql.append(" and ")
            }
            sql.append(" lower (tag) like lower (?)")
            pluralAttrs.add("$tag%")
        }

        if (!TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(level) || !TextUtils.isEmpty(tag)) {
                sql.append(" and ")
            }
            sql.append(" (")
            for (i in arrayOf("level", "message", "tag", "time").indices) {
                if (i != 0) {
                    sql.append(" or ")
                }
                sql.append(arrayOf("level", "message", "tag", "time")[i])
                sql.append(" like ?")
                pluralAttrs.add("%$message%")
            }
            sql.append(") ")
        }

        sql.append(" order by time limit 1000")

        if (limit != -1) {
            sql.append(" offset ").append(limit)
        }

        val cur = (payload as SQLiteDatabase).rawQuery(sql.toString(), pluralAttrs.toTypedArray<String>())
        val logModels = ArrayList<LogModel>()
        while (cur.moveToNext()) {
            val logModel = LogModel()
            logModel.time = cur.getString(cur.getColumnIndex("time"))
            logModel.level = cur.getString(cur.getColumnIndex("level"))
            logModel.tag = cur.getString(cur.getColumnIndex("tag"))
            logModel.message = cur.getString(cur.getColumnIndex("message"))

            logModels.add(logModel)
        }
        cur.close()
        return logModels
    }

    /**
     * Returns at once when no head is found; otherwise it follows g() from head.f() until the
     * chain comes back to head.
     */
    fun clearNodes(definition: ThreadPoolFactory) {

        val head = (payload as DefinitionRegistry).a(definition) as LockFreeNode?
        if (head != null) {
            var n = head.f() as LockFreeNode
            while (n != head) {
                n = n.g()
            }
        }
    }
    /**
     * Fills the next free slot and advances the count; once every slot is used, o is dropped.
     */
    fun addToPool(o: Any?) {
        if (size < (payload as Array<Any?>).size) {
            (payload as Array<Any?>)[size++] = o
        }

    }

}
