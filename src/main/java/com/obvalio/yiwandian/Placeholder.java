/*
 * Declares an empty final class with no members or behavior.
 */
package com.obvalio.yiwandian;

public final class Placeholder {
}
