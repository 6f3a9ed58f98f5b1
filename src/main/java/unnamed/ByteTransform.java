package unnamed;

/**
 * One pass over a state; the round classes work on their KeccakState's words in place.
 */
interface ByteTransform {
    /**
     * The interface fixes no lengths for input or output.
     */
    void permute(byte[] input, byte[] output);
}
