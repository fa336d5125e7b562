/*
 * Runs several unrelated one-argument callbacks from one Lambda subclass: kind picks the branch,
 * and target holds the captured object, which each branch casts to its own type. invoke(Any?)
 * handles the value-mapping kinds itself, sends kinds 20 to 22 to writeHandshakeRecord with the
 * argument cast to W8.c_2, and passes every other kind to invoke(Throwable?), which runs
 * completion and cancellation actions. writeHandshakeRecord appends bytes to the packet it is
 * given: a three-byte length prefix for kind 20, a hello body with cipher suites and extensions
 * for kind 21, and an IV for any other kind. A target or argument of the wrong type for its kind
 * fails with ClassCastException.
 */
package tls

import A8.u_2
import H8.C_2
import H8.U_2
import L9.l_2
import O8.r_2
import android.os.Bundle
import android.view.View
import com.giphy.sdk.ui.views.GiphyGridView
import io.ktor.client.engine.cio.q_2
import io.ktor.utils.io.E_2
import io.ktor.utils.io.I_2
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.y_2
import q0.L_2
import q0.V_2
import q8.s_2
import q8.t_2
import x0.T_2
import y9.w_2
import z8.p_2

// One function object shared by several unrelated lambdas; [kind] selects the body that runs.
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), l_2<Any?, Any?> {

    /**
     * Returns the branch result for mapping kinds and w_2.a for kinds that only act. Because the
     * cast to Throwable? happens before the call, a non-throwable argument to an unlisted kind
     * fails here.
     */
    override fun invoke(first: Any?): Any? {
        val unit = w_2.a
        return when (kind) {
            2 -> {
                val entry = first as Map.Entry<*, *>
                val views = target as Collection<*>
                val value = entry.value as View
                V_2.a
                z9.o_2.O(views, L_2.f(value))
            }
            3 -> {
                val key = first as String
                // Returns true when the wrapped bundle is null or lacks the key, so a missing
                // bundle counts as absent.
                val bundle = (target as v_2<*>).a
                !(bundle != null && (bundle as Bundle).containsKey(key))
            }
            4 -> (target as o3.d_2).b.h((first as Number).toInt())
            5 -> {
                val index = (first as Number).toInt()
                // Pairs the index with the looked-up item in y9.h_2, or returns null when the
                // lookup gives null.
                val item = (target as p3.e_2).b.invoke(index) as U2.b_2?
                if (item != null) y9.h_2(index, item) else null
            }
            8 -> {
                (first as Number).toInt()
                (target as GiphyGridView).callback
                unit
            }
            10 -> {
                val scope = first as l8.e_2
                val attributes = scope.i.e(t_2.a, l8.f_2.e) as O8.b_2
                val plugin = target as s_2<Any, Any>
                // The !! throws NullPointerException when no factory is registered under the
                // plugin key. The instance is handed to plugin.b with the scope before it is
                // stored in the attributes under that key.
                val factory = scope.k.b[plugin.key]!!
                val instance = plugin.a(factory as l_2<Any?, Any?>)
                plugin.b(instance, scope)
                attributes.d(plugin.key, instance)
                unit
            }
            13 -> {
                val headers: r_2 = first as p_2
                val source = target as u_2
                // Passes a wrapper around source.a to headers.e first, then calls d on the same
                // object.
                headers.e(A8.c_2(source.a))
                source.a.d()
                unit
            }
            // a timeout at the root of the cause chain is reported through the request
            16 -> generateSequence(first as Throwable?) { it.cause }.lastOrNull().let {
                // Walks the cause chain to its last element. A null argument gives an empty
                // sequence and is returned unchanged. With a root SocketTimeoutException, the
                // result is q8.L_2.a built from the target and the outermost throwable.
                if (it is SocketTimeoutException) q8.L_2.a(target as v8.e_2, first) else first
            }
            17 -> {
                val validator = first as q8.m_2
                validator.c = (target as l8.g_2).g
                // Copies the target's g into the validator and appends q8.d_2(2, null) to its list
                // a.
                validator.a.add(q8.d_2(2, null))
                unit
            }
            18 -> {
                // Each byte is converted through z8.c_2.a and appended, so repeated calls build
                // one string in call order.
                val value = (first as Number).toByte()
                (target as StringBuilder).append(z8.c_2.a(value))
                unit
            }
            20, 21, 22 -> {
                writeHandshakeRecord(first as W8.c_2)
                unit
            }
            23 -> {
                // get(position) needs at least one remaining byte, or ByteBuffer throws
                // IndexOutOfBoundsException. The target flag is set only when a byte is skipped.
                val buffer = first as ByteBuffer
                // skips a line feed at the current position
                if (buffer.get(buffer.position()) == 10.toByte()) {
                    (buffer as Buffer).position(buffer.position() + 1)
                    (target as kotlin.jvm.internal.s_2).a = true
                }
                unit
            }
            // A collection that contains itself prints "(this Collection)" so its toString does
            // not recurse without end, and a null element prints "null".
            26 -> if (first === (target as z9.a_2<*>)) "(this Collection)" else first.toString()
            27 -> {
                val projection = first as R9.r_2
                val variance = projection.a
                // A null variance means a star projection.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    // y_2 types are named with d(true); any other type uses toString.
                    val name = (type as? y_2)?.d(true) ?: type.toString()
                    // Ordinal 0 gives the bare name, 1 adds "in " and 2 adds "out ", so a type
                    // String with ordinal 2 prints "out String".
                    when (variance.ordinal) {
                        0 -> name
                        1 -> "in ".plus(name)
                        2 -> "out ".plus(name)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            28 -> T9.n_2.F0(target as CharSequence, first as Q9.f_2)
            // every other kind is handled by invoke(Throwable?)
            else -> {
                invoke(first as Throwable?)
                unit
            }
        }
    }

    fun invoke(e: Throwable?) {
        // Any kind without a branch here ignores e and resumes the V9.j_2 target with w_2.a.
        when (kind) {
            0 -> (target as z5.l_2).cancel(false)
            1 -> {
                if (e != null) {
                    (target as T_2).h.G(x0.U_2(e))
                }
                val store = target as T_2
                // The value of j is read and closed only when j reports it is initialized, so
                // closing does not create it.
                if (store.j.isInitialized()) {
                    (store.j.value as z0.i_2).close()
                }
            }
            9 -> if (e != null) {
                P3.a_2.g((target as l8.e_2).a_4, null)
            }
            11 -> (target as o8.d_2).close()
            12 -> t5.r_2.A(target as I_2)
            14 -> {
                val q = target as q_2
                // Builds G8.n_2 from the target's a_4 and b, then passes it to f.b before the
                // counter that q_2.l updates on this target is decremented.
                val exception = G8.n_2(q.a_4, q.b)

                q.f.b(exception)
                q_2.l.decrementAndGet(q)
            }
            15 -> (target as io.ktor.utils.io.L_2).c(e)
            19 -> {
                val q = target as G8.q_2
                G8.q_2.l
                q.n()
            }
            24 -> (target as E_2).c(e)
            25 -> if (e != null) {
                (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(a.g_2.o(e))
            }
            else -> (target as V9.j_2<Any?>).resumeWith(w_2.a)
        }
    }

    /**
     * Each extension and the kind 20 body are built in their own W8.c_2. If building throws, that
     * builder is closed and the throwable is rethrown, so a failure leaves no builder open.
     */
    fun writeHandshakeRecord(packet: W8.c_2) {
        when (kind) {
            20 -> {
                T6.a_2.t(target)
                val body = W8.c_2()
                val built = try {
                    body.r()
                } catch (thr: Throwable) {
                    body.close()
                    throw thr
                }
                // 24-bit length prefix
                val length = built.k().toInt()
                packet.l((length ushr 16 and 0xff).toByte())
                a.g_2.P(packet, (length and 0xffff).toShort())
                packet.n(built)
            }
            21 -> {
                U_2.b
                val handshake = target as C_2
                val config = handshake.a_4
                val suites = config.d as List<H8.c_2>
                // Written in full, 32 bytes, after a length byte of 32.
                val sessionId = ByteArray(32)
                val sni = config.e as String?
                val random = handshake.d

                // protocol version 0x0303
                a.g_2.P(packet, 771.toShort())
                // The whole handshake.d array is written, whatever its size.
                l7.l_2.Q(packet, random, 0, random.size)
                packet.l(32.toByte())
                l7.l_2.Q(packet, sessionId, 0, 32)

                // The list length is counted in bytes, two per suite, so 3 suites give 6 and then
                // three two-byte codes.
                a.g_2.P(packet, (suites.size * 2).toShort())
                for (suite in suites) {
                    a.g_2.P(packet, suite.a)
                }

                // one compression method: null
                packet.l(1.toByte())
                packet.l(0.toByte())

                val extensions = ArrayList<W8.d_2>()

                // signature_algorithms
                val signatureAlgorithms = J8.h_2.a as List<J8.b_2>
                val signatureBuilder = W8.c_2()
                val signaturePacket = try {
                    a.g_2.P(signatureBuilder, 13.toShort())
                    val size = signatureAlgorithms.size * 2
                    // The extension length covers the two-byte list length plus the list. For 4
                    // algorithms, size is 8, written as 10, then 8, then 4 pairs of bytes.
                    a.g_2.P(signatureBuilder, (size + 2).toShort())
                    a.g_2.P(signatureBuilder, size.toShort())
                    for (algorithm in signatureAlgorithms) {
                        signatureBuilder.l(algorithm.a.a)
                        signatureBuilder.l(algorithm.b.a)
                    }
                    signatureBuilder.r()
                } catch (thr: Throwable) {
                    signatureBuilder.close()
                    throw thr
                }
                extensions.add(signaturePacket)

                // named curves
                val curves = J8.d_2.a as List<J8.c_2>
                val curvesBuilder = W8.c_2()
                val curvesPacket = try {
                    // The largest allowed count, 16382, gives size + 2 = 32766, which still fits
                    // in a positive Short.
                    if (curves.size > 16382) {
                        throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")
                    }
                    a.g_2.P(curvesBuilder, 10.toShort())
                    val size = curves.size * 2
                    a.g_2.P(curvesBuilder, (size + 2).toShort())
                    a.g_2.P(curvesBuilder, size.toShort())
                    for (curve in curves) {
                        a.g_2.P(curvesBuilder, curve.a)
                    }
                    curvesBuilder.r()
                } catch (thr: Throwable) {
                    curvesBuilder.close()
                    throw thr
                }
                extensions.add(curvesPacket)

                // ec_point_formats
                val pointFormats = J8.f_2.a as List<J8.e_2>
                val formatsBuilder = W8.c_2()
                val formatsPacket = try {
                    a.g_2.P(formatsBuilder, 11.toShort())
                    val size = pointFormats.size
                    // The list length takes one byte here, so a count of 2 writes 3, then 2, then
                    // two format bytes.
                    a.g_2.P(formatsBuilder, (size + 1).toShort())
                    formatsBuilder.l(size.toByte())
                    for (format in pointFormats) {
                        formatsBuilder.l(format.a)
                    }
                    formatsBuilder.r()
                } catch (thr: Throwable) {
                    formatsBuilder.close()
                    throw thr
                }
                extensions.add(formatsPacket)

                // server_name
                if (sni != null) {
                    val nameBuilder = W8.c_2()
                    val namePacket = try {
                        // The longest accepted name, 32761 characters, gives length + 5 = 32766,
                        // which still fits in a positive Short.
                        if (sni.length >= 32762) {
                            throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")
                        }
                        a.g_2.P(nameBuilder, 0.toShort())
                        // For a name of length 11, this writes 16, then 14, a zero type byte, then
                        // 11, then the name.
                        a.g_2.P(nameBuilder, (sni.length + 5).toShort())
                        a.g_2.P(nameBuilder, (sni.length + 3).toShort())
                        nameBuilder.l(0.toByte())
                        a.g_2.P(nameBuilder, sni.length.toShort())
                        v5.b_2.K(nameBuilder, sni)
                        nameBuilder.r()
                    } catch (thr: Throwable) {
                        nameBuilder.close()
                        throw thr
                    }
                    extensions.add(namePacket)
                }

                var extensionsLength = 0
                for (extension in extensions) {
                    // The total is summed from each built extension's k() before any extension is
                    // appended, because the length must come before the extension bytes.
                    extensionsLength += extension.k().toInt()
                }
                a.g_2.P(packet, extensionsLength.toShort())

                for (extension in extensions) {
                    packet.n(extension)
                }
            }
            else -> {
                // Kind 22 and any other kind reaching this branch write the target's whole c.iv
                // array with no length prefix.
                val iv = (target as I8.a_2).c.iv
                l7.l_2.Q(packet, iv, 0, iv.size)
            }
        }
    }
}
