/*
 * Gson deserializer that builds an IItemComponent while tolerating absent or malformed fields:
 * name and thumbnail fall back to NONE, keyType is delegated to the context or left null,
 * textColor stays null and listFile becomes an empty list when reading them fails.
 */
package com.norletor.phonekeyboard.data.customization;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IItemComponentDeserializer implements JsonDeserializer<IItemComponent> {
    @Override
    public IItemComponent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int collectionSizeOrDefault;
        String str;
        String str2;
        // A root that is not a JSON object throws here uncaught, so the whole deserialization
        // fails.
        JsonObject asJsonObject = json.getAsJsonObject();
        JsonElement jsonElement = asJsonObject.get("name");
        // Only absence and JSON null are handled; a name given as a JSON object makes getAsString
        // throw uncaught, unlike textColor whose failures are swallowed.
        if (jsonElement == null || jsonElement.isJsonNull() || (str = jsonElement.getAsString()) == null) {
            str = IItemComponentKt.NONE;
        }
        JsonElement jsonElement2 = asJsonObject.get("thumbnail");
        if (jsonElement2 == null || jsonElement2.isJsonNull() || (str2 = jsonElement2.getAsString()) == null) {
            str2 = IItemComponentKt.NONE;
        }
        JsonElement jsonElement3 = asJsonObject.get("keyType");
        // An explicit JSON null for keyType still goes to context.deserialize; only a missing key
        // goes straight to null.
        KeyboardType keyType = jsonElement3 != null ? (KeyboardType) context.deserialize(jsonElement3, KeyboardType.class) : null;
        String textColor = null;
        try {
            JsonElement jsonElement5 = asJsonObject.get("textColor");
            if (jsonElement5 != null) {
                textColor = jsonElement5.getAsString();
            }
        } catch (Exception unused) {
        }
        List emptyList = CollectionsKt.emptyList();
        try {
            JsonElement jsonElement6 = asJsonObject.get("listFile");
            if (jsonElement6 != null) {
                JsonArray jsonArray = jsonElement6.getAsJsonArray();
                if (jsonArray != null) {
                    collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(jsonArray, 10);
                    ArrayList list = new ArrayList(collectionSizeOrDefault);
                    Iterator<JsonElement> it = jsonArray.iterator();
                    while (it.hasNext()) {
                        list.add(it.next().getAsString());
                    }
                    // The list replaces the empty default only after every element converts, so
                    // one non-string entry leaves the whole result empty.
                    emptyList = list;
                }
            }
        } catch (Exception unused2) {
        }
        return new IItemComponent(str, str2, keyType, textColor, emptyList);
    }
}
