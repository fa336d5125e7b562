/*
 * Reads and writes ImageTextCategories through a descriptor that lists four named elements:
 * textImages, category, and the optional iconTitle and textTitle. Deserializing asks the decoder
 * for element indexes until it reports -1, stores each value, and records which ones arrived in a
 * bitmask that goes to the constructor. Serializing hands the value to
 * ImageTextCategories.write$Self$app_release. Both directions open a structure with a(descriptor)
 * and must close it with c(descriptor) after all elements are done.
 */
package imagetext;


import kotlin.jvm.internal.Intrinsics;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import ga.g_2;

import ia.G_2;
import ia.h0_2;
import ia.j0_2;
import ia.v0_2;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

public final class ImageTextCategoriesSerializer implements G_2 {
    public static final ImageTextCategoriesSerializer INSTANCE = new ImageTextCategoriesSerializer();
    public static final j0_2 descriptor;

    static {
        j0_2 generatedDescriptor = new j0_2("com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories", INSTANCE, 4);
        // The second argument marks whether an element is optional; only iconTitle and textTitle
        // are.
        generatedDescriptor.k("textImages", false);
        generatedDescriptor.k("category", false);
        generatedDescriptor.k("iconTitle", true);
        generatedDescriptor.k("textTitle", true);
        descriptor = generatedDescriptor;
    }

    public final ea.b_2[] childSerializers() {
        // Array positions match descriptor indexes 0 to 3, so reordering either one breaks
        // decoding.
        return new ea.b_2[]{ImageTextCategories.$childSerializers[0], v0_2.a, com.facebook.imagepipeline.nativecode.b_2.j(v0_2.a), com.facebook.imagepipeline.nativecode.b_2.j(v0_2.a)};
    }

    public final g_2 getDescriptor() {
        return descriptor;
    }

    public final ea.b_2[] typeParametersSerializers() {
        return h0_2.b;
    }

    public final Object deserialize(ha.c_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        j0_2 generatedDescriptor = descriptor;
        ha.a_2 compositeDecoder = decoder.a(generatedDescriptor);
        ea.b_2[] $childSerializers = ImageTextCategories.$childSerializers;
        List list = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Bit 1 means textImages was read, 2 means category, 4 means iconTitle and 8 means
        // textTitle; input holding only textImages and category ends with i = 3.
        int i = 0;
        boolean reading = true;
        while (reading) {
            int x = compositeDecoder.x(generatedDescriptor);
            if (x != -1) {
                if (x != 0) {
                    if (x == 1) {
                        str = compositeDecoder.u(generatedDescriptor, 1);
                        i |= 2;
                    } else if (x == 2) {
                        str2 = (String) compositeDecoder.g(generatedDescriptor, 2, v0_2.a, str2);
                        i |= 4;
                    } else if (x == 3) {
                        str3 = (String) compositeDecoder.g(generatedDescriptor, 3, v0_2.a, str3);
                        i |= 8;
                    } else {
                        // Any index other than 0 to 3 aborts decoding with UnknownFieldException
                        // instead of being skipped.
                        throw new UnknownFieldException(x);
                    }
                } else {
                    list = (List) compositeDecoder.D(generatedDescriptor, 0, $childSerializers[0], list);
                    i |= 1;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.c(generatedDescriptor);
        // Elements never seen stay null here, and the mask passed alongside shows which values
        // were actually present.
        return new ImageTextCategories(i, list, str, str2, str3, null);
    }

    public final void serialize(ha.d_2 encoder, Object obj) {
        ImageTextCategories imageTextCategories = (ImageTextCategories) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(imageTextCategories, "value");
        j0_2 generatedDescriptor = descriptor;
        ha.b_2 compositeEncoder = encoder.a(generatedDescriptor);
        ImageTextCategories.write$Self$app_release(imageTextCategories, compositeEncoder, generatedDescriptor);
        compositeEncoder.c(generatedDescriptor);
    }
}
