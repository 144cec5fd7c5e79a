/*
 * Groups attribute resource identifiers into seven public static int arrays of nine, nine,
 * fourteen, five, one, two and three entries, where an entry's position in its array is its index.
 */
package com.obvalio.yiwandian;

public final class StyleableIds {
  public static final int[] attrsA = { 0x7f010011, 0x7f010012,
      0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
      0x7f010017, 0x7f010018, 0x7f010019 };
  /**
   * Shares one identifier with attrsA and one with attrsD, and each sits at a different position
   * there.
   */
  public static final int[] attrsB = { 0x010100c4, 0x010100d4,
      0x7f010014, 0x7f01001e, 0x7f010020, 0x7f010021,
      0x7f010022, 0x7f010023, 0x7f010024 };
  public static final int[] attrsC = { 0x7f010003, 0x7f010004,
      0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
      0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
      0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
  public static final int[] attrsD = { 0x010100d4, 0x7f01001d,
      0x7f010025, 0x7f010026, 0x7f010027 };
  public static final int[] attrsE = { 0x7f01001a };
  public static final int[] attrsF = { 0x7f01001b, 0x7f01001c };
  public static final int[] attrsG = { 0x7f010000, 0x7f010001,
      0x7f010002 };
}
