/*
 * String helpers for emptiness checks, dotted version comparison and MD5 hex digests; toHex is
 * shared by md5 and by DeviceInfo's certificate fingerprint.
 */
package mobi.brisatia.mobile.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    /**
     * Compares dotted versions part by part as numbers (the leading digits of each part, a missing
     * part being 0), so "1.10" is newer than "1.9".
     */
    public static int compareVersion(String a, String b) {
        // For "1.10" against "1.9": part 0 is 1 against 1, part 1 is 10 against 9, so the result
        // is positive; "2.0" against "2" compares 0 with a missing part taken as 0 and returns 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // The regex removes the first non-digit and everything after it, so "3beta" gives 3 and
        // "rc1" gives "", read as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte yields two digits, high nibble first; the 0xf masks drop the sign bits, so
            // byte -1 becomes "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
