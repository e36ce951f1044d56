/*
 * Returns sample size 3 for inputs of at least 2^28 KB, otherwise 2.
 */
package com.telvedex.mindlib.rn.bridge;

final class SampleSizeTier {
    static int sampleSizeFor(long inputSizeKb) {
        if (inputSizeKb >= 1L << 28) {
            return 3;
        }
        return 2;
    }
}
