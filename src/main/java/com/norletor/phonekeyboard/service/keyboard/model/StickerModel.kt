/*
 * Room entity, also serializable, for a sticker pack whose files sit in a folder named after the
 * pack under StickerPaths.stickerDirectory; local paths are returned only when every file exists,
 * and preview URLs are built from the name.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.keyboard.ui2.StickerPaths
import java.io.File
import java.io.Serializable

@kotlinx.serialization.Serializable
@Entity
data class StickerModel(
  @PrimaryKey val id: Int,
  val name: String,
  val sticker: List<String>,
  val displayedName: String = name,
) : Serializable {
  /**
   * An empty sticker list returns true.
   */
  fun hasAllFile(): Boolean =
    sticker.fold(true) { acc, file -> acc && File("${StickerPaths.stickerDirectory}${name}/${file}").exists() }

  val localSticker: List<String>
    get() =
      if (hasAllFile()) {
        sticker.map { File("${StickerPaths.stickerDirectory}${name}/${it}").absolutePath }
      } else {
        emptyList()
      }

  /**
   * Does not check that the file exists; an index outside sticker throws.
   */
  fun getLocalStickerAt(index: Int): String =
    File("${StickerPaths.stickerDirectory}${name}/${sticker[index]}").absolutePath

  val previewImagePath: String
    get() = "https://media-cdn.example/phone-keyboard/result/stickerThumbnail/${name}.png"

  /**
   * Null when the pack lists no files.
   */
  val smallThumbnail: String?
    get() = sticker.firstOrNull()?.let { firstFile ->
      "https://media-cdn.example/phone-keyboard/result/sticker/${name}/${firstFile}"
    }
}
