package locationkeys;

/** Packs coordinate pairs into single long keys. */
public final class BlockKeys {

    private BlockKeys() {
    }

    /** x in the high 32 bits, z in the low 32 bits. */
    public static long packCoords(int x, int z) {
        // Masking keeps a negative z out of the high bits, e.g. (1, -1) gives 0x00000001FFFFFFFF.
        return (long) x << 32 | z & 0xFFFFFFFFL;
    }
}
