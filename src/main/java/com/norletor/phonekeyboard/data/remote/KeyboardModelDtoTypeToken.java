package com.norletor.phonekeyboard.data.remote;

import com.google.gson.reflect.TypeToken;
import com.norletor.phonekeyboard.data.KeyboardModelDTO;

import java.util.List;

/**
 * Gson type token for a list of [KeyboardModelDTO].
 */
public final class KeyboardModelDtoTypeToken extends TypeToken<List<? extends KeyboardModelDTO>> {
}
