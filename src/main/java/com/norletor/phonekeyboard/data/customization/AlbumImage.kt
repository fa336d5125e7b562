/*
 * Reads every image from MediaStore's external images table and groups them into albums by parent
 * directory. getAllImage makes one LocalImage per row. getAlbumImage buckets the images by the
 * prefix from getPathAlbum. getAlbumName labels each bucket with the second-to-last segment of its
 * first image's path.
 */
package com.norletor.phonekeyboard.data.customization

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

data class AlbumImage(
    val localImages: List<LocalImage>, val name: String, val path: String = ""
)

/**
 * One image of the device gallery: its content uri, file path and name.
 */
data class LocalImage(
    var uri: Uri? = null,
    var path: String? = null,
    var name: String? = null,
    var isSelected: Boolean = false
)

private fun getAlbumImage(albums: List<LocalImage>): List<AlbumImage> {
    val arrayList = ArrayList<AlbumImage>()
    /**
     * toSet keeps first-seen order, so albums follow the newest-first query order, and each
     * directory rescans the whole image list.
     */
    for (str in albums.map { getPathAlbum(it.path) }.toSet().toList()) {
        val arrayList4 = ArrayList<LocalImage>()
        for (localImage2 in albums) {
            if (getPathAlbum(localImage2.path) == str) {
                arrayList4.add(localImage2)
            }
        }
        val firstImage = arrayList4.firstOrNull()
        val albumName = getAlbumName(firstImage?.path)
        arrayList.add(AlbumImage(arrayList4, albumName, str))
    }
    return arrayList
}

private fun getAlbumName(path: String?): String {
    if (path == null) return ""
    // split the path on "/" and drop trailing empty segments
    val array = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
    return try {
        // For example, "/sdcard/Pictures/Trip/a.jpg" gives "Trip". A one-segment path such as
        // "a.jpg" indexes -1, which is caught and returns "".
        array[array.size - 2]
    } catch (e: ArrayIndexOutOfBoundsException) {
        e.printStackTrace()
        ""
    }
}

fun Context.getAllImage(): List<AlbumImage>? {
    val arrayList = ArrayList<LocalImage>()
    val strArr = arrayOf("_data", "_id")
    val query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "_id DESC")
    // A null cursor returns null, while an empty table returns an empty list.
    if (query != null) {
        query.moveToFirst()
        val count = query.count
        for (i in 0 until count) {
            query.moveToPosition(i)
            val withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + query.getInt(query.getColumnIndex("_id")))
            // Columns are read by position in strArr order, so index 0 is _data and index 1 is
            // _id.
            val string = query.getString(1)
            val string2 = query.getString(0)
            val localImage = LocalImage()
            localImage.uri = withAppendedPath
            localImage.path = string2
            localImage.name = string
            arrayList.add(localImage)
        }
        query.close()
        return ArrayList(getAlbumImage(arrayList))
    }
    return null
}

private fun getPathAlbum(path: String?): String {
    if (path == null) return ""
    // split the path on "/" and drop trailing empty segments
    val array = path.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
    // Removes the last segment but keeps the slash, so "/sdcard/Pictures/Trip/a.jpg" becomes
    // "/sdcard/Pictures/Trip/". An empty path leaves the array empty and the indexing throws.
    return path.substring(0, path.length - array[array.size - 1].length)
}
