/*
 * Reads every image in external MediaStore, newest _id first, and groups them into albums keyed by
 * parent directory. getAllImage turns each cursor row into a LocalImage and hands the list to
 * getAlbumImage, which derives each image's directory with getPathAlbum, forms one group per
 * directory key and names it after the folder of its first image via getAlbumName. Both path
 * helpers split on "/" and drop trailing empty segments before picking a segment.
 */
package com.norletor.phonekeyboard.data.customization;

import T9.n_2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import v5.b_2;

import z9.j_2;
import z9.o_2;
import z9.q_2;

public final class AlbumImageKt {

    /**
     * Each key triggers a full scan of the images, so grouping costs keys times images; an image
     * joins a group when b_2.b holds for its directory and the key.
     */
    private static final List<AlbumImage> getAlbumImage(List<LocalImage> albums) {
        ArrayList<AlbumImage> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>(j_2.H(albums, 10));
        Iterator<LocalImage> it = albums.iterator();
        while (it.hasNext()) {
            arrayList2.add(getPathAlbum(it.next().getPath()));
        }
        for (final String str : (List<String>) o_2.k0(o_2.o0(arrayList2))) {
            ArrayList<LocalImage> arrayList4 = new ArrayList<>();
            for (LocalImage localImage2 : albums) {
                if (b_2.b(getPathAlbum(localImage2.getPath()), str)) {
                    arrayList4.add(localImage2);
                }
            }
            LocalImage firstImage = (LocalImage) o_2.S(arrayList4);
            // Example: a first image at /storage/DCIM/Camera/a.jpg names the album Camera; a null
            // first image gives an empty name, since getAlbumName maps null to empty.
            String albumName = getAlbumName(firstImage != null ? firstImage.getPath() : null);
            if (albumName == null) {
                albumName = "";
            }
            arrayList.add(new AlbumImage(arrayList4, albumName, str));
        }
        return arrayList;
    }

    /**
     * Returns the segment before the last one, the folder directly holding the file:
     * /sdcard/Pics/x.png splits into "", sdcard, Pics, x.png and yields Pics.
     */
    private static final String getAlbumName(String path) {
        List np;
        String fp;
        if (path == null) {
            fp = "";
        } else {
            // split the path on "/"
            Pattern compile = Pattern.compile("/");
            n_2.y0(0);
            Matcher matcher = compile.matcher(path);
            if (matcher.find()) {
                np = new ArrayList(10);
                int i = 0;
                do {
                    np.add(path.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                np.add(path.subSequence(i, path.length()).toString());
            } else {
                np = C5.b_2.t(path.toString());
            }
            // drop trailing empty segments
            Collection trimmed;
            if (!np.isEmpty()) {
                ListIterator listIteratorListInt = np.listIterator(np.size());
                while (true) {
                    if (!listIteratorListInt.hasPrevious()) {
                        trimmed = q_2.a;
                        break;
                    }
                    if (((String) listIteratorListInt.previous()).length() != 0) {
                        trimmed = o_2.g0(np, listIteratorListInt.nextIndex() + 1);
                        break;
                    }
                }
            } else {
                trimmed = q_2.a;
            }

            String[] array = (String[]) trimmed.toArray(new String[0]);
            try {
                // A path with fewer than two segments makes this index negative; the exception is
                // caught and the name falls back to empty.
                fp = array[array.length - 2];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                fp = "";
            }
        }
        return fp;
    }

    public static final List<AlbumImage> getAllImage(Context context) {
        ArrayList<LocalImage> arrayList = new ArrayList<>();
        String[] strArr = {"_data", "_id"};
        // Only _data and _id are fetched; sorting by _id DESC puts the most recently inserted rows
        // first.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "_id DESC");
        if (query != null) {
            query.moveToFirst();
            int count = query.getCount();
            for (int i = 0; i < count; i++) {
                query.moveToPosition(i);
                // The item URI appends the numeric id to the collection URI, so id 42 gives a URI
                // ending in /42.
                Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + query.getInt(query.getColumnIndex("_id")));
                // Column 1 is _id and column 0 is _data by the projection order, so the name
                // receives the id as text and the path receives the file path.
                String string = query.getString(1);
                String string2 = query.getString(0);
                LocalImage localImage = new LocalImage();
                localImage.setUri(withAppendedPath);
                localImage.setPath(string2);
                localImage.setName(string);
                arrayList.add(localImage);
            }
            query.close();
            return new ArrayList<>(getAlbumImage(arrayList));
        }
        // A null cursor yields null rather than an empty list, so callers must check for it.
        return null;
    }

    /**
     * Returns the path minus its last segment, keeping the trailing slash: /sdcard/Pics/x.png
     * loses x.png (5 chars) and gives /sdcard/Pics/, which serves as the grouping key.
     */
    private static final String getPathAlbum(String path) {
        List np;
        String substring;
        if (path == null) {
            substring = "";
        } else {
            // split the path on "/"
            Pattern compile = Pattern.compile("/");
            n_2.y0(0);
            Matcher matcher = compile.matcher(path);
            if (matcher.find()) {
                np = new ArrayList(10);
                int i = 0;
                do {
                    np.add(path.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                np.add(path.subSequence(i, path.length()).toString());
            } else {
                np = C5.b_2.t(path.toString());
            }
            // drop trailing empty segments
            Collection trimmed;
            if (!np.isEmpty()) {
                ListIterator listIteratorListInt = np.listIterator(np.size());
                while (true) {
                    if (!listIteratorListInt.hasPrevious()) {
                        trimmed = q_2.a;
                        break;
                    }
                    if (((String) listIteratorListInt.previous()).length() != 0) {
                        trimmed = o_2.g0(np, listIteratorListInt.nextIndex() + 1);
                        break;
                    }
                }
            } else {
                trimmed = q_2.a;
            }
            String[] array = (String[]) trimmed.toArray(new String[0]);
            substring = path.substring(0, path.length() - array[array.length - 1].length());
        }
        return substring;
    }
}
