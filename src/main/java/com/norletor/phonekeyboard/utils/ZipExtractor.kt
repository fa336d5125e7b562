/*
 * Unpacks each entry of a zip archive into a target directory, in entry order, from one
 * ZipInputStream, creating folders as needed. Each entry's canonical path is checked against the
 * target directory before anything is written. Any failure shows a toast on the main dispatcher,
 * closes the stream and rethrows, keeping files already extracted.
 */
package com.norletor.phonekeyboard.utils

import app.AppContextHolder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZipExtractor(
    private val zipFile: File,
    private val targetDir: File,
) {
    suspend fun extract() {
        val input = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))

        try {
            // ファイルを展開
            var entry = input.nextEntry
            while (entry != null) {
                val targetFile = File(targetDir, entry.name)

                // Validate file should be inside target dir.
                val targetDirPath = targetDir.canonicalPath
                val targetFilePath = targetFile.canonicalPath
                // The appended separator stops a sibling such as /data/outX from passing as inside
                // /data/out, while an entry like "../x" resolves outside and is rejected.
                if (targetFilePath != targetDirPath &&
                    !targetFilePath.startsWith(targetDirPath.removeSuffix(File.separator) + File.separator)
                ) {
                    throw SecurityException("Entry is outside of the target dir: ${entry.name}")
                }

                if (entry.isDirectory) {
                    targetFile.mkdirs()
                } else {
                    // 親ディレクトリが存在しない場合は作成
                    targetFile.parentFile?.mkdirs()
                    // ファイルを展開
                    FileOutputStream(targetFile).use { output ->
                        // A failed copy is logged, its partial file removed, and extraction stops
                        try {
                            // copyTo reads only to the end of the current entry, so the following
                            // nextEntry call starts at the next one.
                            input.copyTo(output)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            output.close()
                            targetFile.delete()
                            throw e
                        }
                    }
                }
                entry = input.nextEntry
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                AppContextHolder.showToast(AppContextHolder.getString(2131951771))
            }
            // Rethrow given exception
            throw e
        } finally {
            // Runs after success or failure, including the rethrow, so the archive's file handle
            // is released either way.
            input.close()
        }
    }
}
