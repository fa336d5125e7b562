/*
 * Bundles several interface implementations in one class, and the integer a picks the branch each
 * method takes. Mode 0 of the reader skips bytes while other modes copy them to an OutputStream.
 * Mode 2 creates and shuts down a one-thread scheduled executor, and other modes use a cached
 * pool. The companion builds invariant type projections, merges space- or comma-separated option
 * tokens, and resolves the GET method.
 */
package d8

import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

class N_2(@JvmField val a: Int) : O_2, P_2, y2_2, g9.d_2 {

    @Throws(IOException::class)
    override fun a(buffer: Q1_2, length: Int, destination: Any?, offset: Int): Int {
        // Both branches return 0. Mode 0 ignores destination, and any other mode needs destination
        // to be an OutputStream, or the cast throws ClassCastException.
        when (a) {
            0 -> {
                buffer.skipBytes(length)
                return 0
            }
            else -> {
                buffer.c0(destination as OutputStream, length)
                return 0
            }
        }
    }

    /**
     * The cast for each mode matches what c() creates for the same mode. shutdown stops new
     * submissions but still runs the tasks already queued.
     */
    override fun b(instance: Any?) {
        when (a) {
            2 -> (instance as ScheduledExecutorService).shutdown()
            else -> (instance as ExecutorService).shutdown()
        }
    }

    override fun c(): Any = when (a) {
        2 -> {
            // The scheduled pool keeps one core thread.
            val service = Executors.newScheduledThreadPool(1, u0_2.e("grpc-timer-%d"))
            try {
                // setRemoveOnCancelPolicy(true) is looked up by reflection on the runtime class,
                // so that cancelled tasks leave the work queue at once.
                service.javaClass.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
                    .invoke(service, true)
            } catch (e: NoSuchMethodException) {
                // The policy setter is optional; keep the default when it is missing.
            } catch (e: RuntimeException) {
                // Runtime exceptions pass through unchanged, and checked ones from the reflective
                // call are wrapped.
                throw e
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            // The unconfigurable wrapper hides the pool's tuning methods but is still a
            // ScheduledExecutorService, as b() expects for mode 2.
            Executors.unconfigurableScheduledExecutorService(service)
        }

        else -> Executors.newCachedThreadPool(u0_2.e("grpc-okhttp-%d"))
    }

    override fun test(value: Any?): Boolean = false

    override fun toString(): String = when (a) {
        // Only mode 10 has its own name. Every other mode falls back to the default Object string.
        10 -> "REMOVE_FROZEN"
        else -> super.toString()
    }

    companion object {

        @JvmStatic
        fun d(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        /**
         * Splits the value on spaces and commas, merges the known tokens and keeps the unknown ones as strings.
         */
        @JvmStatic
        fun e(value: B8.e_2?): A8.k_2? {
            var options: A8.k_2? = null
            // Null input returns null before any parsing.
            if (value == null) {
                return null
            }
            val known = B8.d_2.b(A8.k_2.f, value, 0, 0, true, A8.j_2.g, 6)
            // If the lookup over the whole value yields exactly one entry, that entry's second
            // element is returned without splitting the value into tokens.
            if (known.size == 1) {
                return (known[0] as Pair<*, *>).second as A8.k_2
            }
            val length = value.length
            var unknownTokens: ArrayList<String>? = null
            var i = 0
            var start = 0
            while (i < length) {
                // Skips separators, and start marks the first character of the next token.
                do {
                    val ch = value[i]
                    if (ch != ' ' && ch != ',') {
                        start = i
                        break
                    }
                } while (++i < length)
                // Only separators remained, so no token is left.
                if (i >= length) {
                    break
                }
                // Moves i just past the token's last character, so the token covers start up to i,
                // exclusive.
                while (i < length) {
                    val ch = value[i]
                    if (ch == ' ' || ch == ',') {
                        break
                    }
                    i++
                }
                // A token with zero matches or with several matches counts as unknown.
                val match = A8.k_2.f.a(value, start, i, true, A8.j_2.h).singleOrNull() as Pair<*, *>?
                if (match == null) {
                    if (unknownTokens == null) {
                        unknownTokens = ArrayList()
                    }
                    unknownTokens.add(value.subSequence(start, i).toString())
                } else {
                    val found = match.second as A8.k_2
                    // Merging ORs the flags a, b and c and resets the fourth argument to an empty
                    // list. For example, flags (true,false,false) and (false,false,true) give
                    // (true,false,true).
                    options = if (options == null) {
                        found
                    } else {
                        A8.k_2(
                            options.a || found.a,
                            options.b || found.b,
                            options.c || found.c,
                            emptyList<String>()
                        )
                    }
                }
            }
            // With no known token, A8.k_2.e serves as the base.
            if (options == null) {
                options = A8.k_2.e
            }
            // Unknown tokens keep their order. For example, "x foo" gives x's flags with ["foo"].
            return if (unknownTokens != null) A8.k_2(options.a, options.b, options.c, unknownTokens) else options
        }

        /**
         * Resolves "GET" against the predefined methods, creating a new one when none matches.
         */
        @JvmStatic
        fun f(): z8.v_2 {
            // Checks b through h in order and returns the first whose a equals "GET".
            var method = z8.v_2.b
            if ("GET" != method.a) {
                method = z8.v_2.c
                if ("GET" != method.a) {
                    method = z8.v_2.d
                    if ("GET" != method.a) {
                        method = z8.v_2.e
                        if ("GET" != method.a) {
                            method = z8.v_2.f
                            if ("GET" != method.a) {
                                method = z8.v_2.g
                                if ("GET" != method.a) {
                                    method = z8.v_2.h
                                    if ("GET" != method.a) {
                                        // When none matches, each call creates a distinct new
                                        // instance.
                                        method = z8.v_2("GET")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return method
        }
    }
}
