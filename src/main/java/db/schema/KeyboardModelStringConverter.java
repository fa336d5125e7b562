package db.schema;

import com.google.gson.Gson;
import com.norletor.phonekeyboard.db.KeyboardModelConverter$convertStringToKeyBackground$$inlined$fromJson$1;
import com.norletor.phonekeyboard.db.KeyboardModelConverter$convertStringToKeyboardBackground$$inlined$fromJson$1;
import com.norletor.phonekeyboard.db.KeyboardModelConverter$convertStringToListInt$$inlined$fromJson$1;
import com.norletor.phonekeyboard.db.KeyboardModelConverter$convertStringToMapIntKeyBackground$$inlined$fromJson$1;
import com.norletor.phonekeyboard.db.KeyboardModelConverter$convertStringToStringList$$inlined$fromJson$1;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;
import java.util.Map;

import util.Intrinsics;

public final class KeyboardModelStringConverter {
    public static List parseListInt(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        KeyboardModelConverter$convertStringToListInt$$inlined$fromJson$1 type = new KeyboardModelConverter$convertStringToListInt$$inlined$fromJson$1();
        return (List) (new Gson()).fromJson(string, type.getType());
    }

    public static Map parseMapIntKeyBackground(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        KeyboardModelConverter$convertStringToMapIntKeyBackground$$inlined$fromJson$1 type = new KeyboardModelConverter$convertStringToMapIntKeyBackground$$inlined$fromJson$1();
        return (Map) (new Gson()).fromJson(string, type.getType());
    }

    public static KeyboardModel.KeyboardBackground parseKeyboardBackground(String string) {
        KeyboardModel.KeyboardBackground background;
        Intrinsics.checkNotNullParameter(string, "string");
        try {
            KeyboardModelConverter$convertStringToKeyboardBackground$$inlined$fromJson$1 type = new KeyboardModelConverter$convertStringToKeyboardBackground$$inlined$fromJson$1();
            background = (KeyboardModel.KeyboardBackground) (new Gson()).fromJson(string, type.getType());
        } catch (Exception e) {
            // Unparsable JSON falls back to a default background
            background = new KeyboardModel.KeyboardBackground(null, null, null, 7, null);
        }

        return background;
    }

    public static KeyboardModel.KeyBackground parseKeyBackground(String string) {
        if (string.length() == 0) {
            return null;
        }
        KeyboardModelConverter$convertStringToKeyBackground$$inlined$fromJson$1 type = new KeyboardModelConverter$convertStringToKeyBackground$$inlined$fromJson$1();
        return (KeyboardModel.KeyBackground) (new Gson()).fromJson(string, type.getType());
    }

    public static List parseStringList(String videosString) {
        Intrinsics.checkNotNullParameter(videosString, "videosString");
        KeyboardModelConverter$convertStringToStringList$$inlined$fromJson$1 type = new KeyboardModelConverter$convertStringToStringList$$inlined$fromJson$1();
        return (List) (new Gson()).fromJson(videosString, type.getType());
    }
}
