/*
 * Exposes one shared c_2 constant created from the values 2048 and 4098.
 */
package config;

import Z8.c_2;

public abstract class BufferConfig {
    public static final c_2 BUFFER_SIZES = new c_2(2048, 4098);
}
