package enumsupport;

/**
 * Maps the values FrameComposer's walk back computes for an earlier frame (1 needed, 2 not needed,
 * 3 skipped, 4 abort) to the case numbers its switch reads: 0 needed (start from its cached copy),
 * 1 not needed (start after it), 2 skipped (keep walking, the default case), 3 abort (start at it).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {}

    public static int ordinal(int value) {
        return value - 1;
    }
}
