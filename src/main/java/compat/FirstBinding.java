/*
 * Declares an empty class that implements Z_2 and adds no members.
 */
package compat;

import C.Z_2;

public class FirstBinding implements Z_2 {
}
