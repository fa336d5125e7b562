/*
 * Singleton serializer for ClipboardModel built around one static descriptor that names the
 * model's class and its "text" and "time" elements. deserialize reads elements in whatever order
 * the decoder yields their indices and records which ones arrived. serialize hands the model and
 * the composite from encoder.a to ClipboardModel.write$Self$app_release, then calls c on it.
 */
package app.clipboard.ui;


import kotlin.jvm.internal.Intrinsics;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import ia.G_2;
import ia.U_2;
import ia.h0_2;
import ia.j0_2;
import ia.v0_2;

import kotlinx.serialization.UnknownFieldException;

public final class ClipboardModelSerializer implements G_2 {
    public static final j0_2 descriptor;
    public static final ClipboardModelSerializer INSTANCE = new ClipboardModelSerializer();

    static {
        j0_2 safeObject = new j0_2("com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel", INSTANCE, 2);
        safeObject.k("text", false);
        safeObject.k("time", true);
        descriptor = safeObject;
    }

    @Override
    public final ea.b_2[] childSerializers() {
        return new ea.b_2[]{v0_2.a, U_2.a};
    }

    @Override
    public final Object deserialize(ha.c_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        j0_2 generatedDescriptor = descriptor;
        ha.a_2 compositeDecoder = decoder.a(generatedDescriptor);
        int reading = 1;
        // Bit 1 marks text read and bit 2 marks time; an input holding only text gives mask 1 with
        // time left at 0L, and no input at all gives mask 0 with text null.
        int seenMask = 0;
        String text = null;
        long time = 0L;
        // Index -1 ends the structure; 0 is "text", 1 is "time".
        while (reading != 0) {
            int index = compositeDecoder.x(generatedDescriptor);
            if (index == -1) {
                reading = 0;
            } else if (index == 0) {
                // A repeated index overwrites the earlier value.
                text = compositeDecoder.u(generatedDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                time = compositeDecoder.d(generatedDescriptor, 1);
                seenMask |= 2;
            } else {
                // Any index other than -1, 0 or 1 aborts decoding here, before c is called.
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.c(generatedDescriptor);
        // Unread fields reach the constructor as null and 0L alongside the mask.
        return new ClipboardModel(seenMask, text, time, null);
    }

    @Override
    public final ga.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ha.d_2 encoder, Object obj) {
        ClipboardModel clipboardModel = (ClipboardModel) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(clipboardModel, "value");
        j0_2 generatedDescriptor = descriptor;
        ha.b_2 compositeEncoder = encoder.a(generatedDescriptor);
        ClipboardModel.write$Self$app_release(clipboardModel, compositeEncoder, generatedDescriptor);
        compositeEncoder.c(generatedDescriptor);
    }

    @Override
    public final ea.b_2[] typeParametersSerializers() {
        return h0_2.b;
    }
}
