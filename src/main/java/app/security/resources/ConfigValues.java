/*
 * Immutable holder for five string parts and an integer rank, with a check that they form a usable
 * set. partLength is fixed in the constructor as half of part1's length.
 */
package app.security.resources;

import android.text.TextUtils;

public class ConfigValues {

    private final String part1;
    private final String part2;
    private final String part3;
    private final String part4;
    private final String part5;

    private final int rank;
    private int partLength = 0;

    public ConfigValues(String part1, String part2, String part3, String part4, String part5, int rank) {
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.rank = rank;
        // Integer division: a part1 of length 7 gives 3, and a null part1 leaves 0.
        if (part1 != null) {
            partLength = part1.length() / 2;
        }
    }

    /**
     * Requires parts 1 to 4 non-empty, parts 1 to 3 of equal, even length, a rank of at least 0
     * and a non-empty part5. Lengths 8, 8, 8 pass, but 7, 7, 7 fail because partLength 3 doubles
     * to 6. part4's length is not compared.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(part1) || TextUtils.isEmpty(part2)
                    || TextUtils.isEmpty(part3) || TextUtils.isEmpty(part4)) {
            return false;
        }
        if (part1.length() == part2.length()
                && part2.length() == part3.length()
                && part3.length() == partLength * 2) {
            if (rank < 0) {
                return false;
            }
            if (TextUtils.isEmpty(part5)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getPart1() {
        return part1;
    }

    public String getPart2() {
        return part2;
    }

    public String getPart3() {
        return part3;
    }

    public String getPart5() {
        return part5;
    }

    public String getPart4() {
        return part4;
    }

    public int getRank() {
        return rank;
    }

    public int getPartLength() {
        return partLength;
    }
}
