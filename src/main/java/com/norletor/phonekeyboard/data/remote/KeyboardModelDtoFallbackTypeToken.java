package com.norletor.phonekeyboard.data.remote;

import com.google.gson.reflect.TypeToken;
import com.norletor.phonekeyboard.data.KeyboardModelDTO;

import java.util.List;

/**
 * Gson type token for a list of [KeyboardModelDTO], used when reading the bundled raw resource.
 */
public final class KeyboardModelDtoFallbackTypeToken extends TypeToken<List<? extends KeyboardModelDTO>> {
}
