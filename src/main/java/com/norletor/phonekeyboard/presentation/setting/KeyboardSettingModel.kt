/*
 * Pairs a keyboard setting config with its selected flag and supplies the DiffUtil callback for
 * list updates.
 */
package com.norletor.phonekeyboard.presentation.setting

import androidx.recyclerview.widget.DiffUtil

data class KeyboardSettingModel(
    val config: KeyboardSettingConfig,
    val isSelected : Boolean
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<KeyboardSettingModel>() {
            override fun areItemsTheSame(
                oldItem: KeyboardSettingModel,
                newItem: KeyboardSettingModel
            ): Boolean {
                // Uses identity, not equality, so a new config object is a different item even if
                // it is equal in value.
                return oldItem.config === newItem.config
            }

            override fun areContentsTheSame(
                oldItem: KeyboardSettingModel,
                newItem: KeyboardSettingModel
            ): Boolean {
                // Uses data-class equality, so flipping isSelected alone rebinds the row.
                return oldItem == newItem
            }

        }
    }
}
