/*
 * Converts between IPv4 prefix lengths and dotted netmasks, and checks CIDR and mask text. Masks
 * are handled as 32-character bit strings: prefixLengthToMask builds one from a count of ones,
 * isValidMask requires ones followed by zeros, and getPrefixLength counts the ones after
 * isValidMask passes. isValidCidr works on its own, using regex captures and range checks.
 */
package app.cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class IpAddressUtils {
    public static final IpAddressUtils INSTANCE = new IpAddressUtils();

    public final String prefixLengthToMask(int prefixLength) {
        // Only 0 through 32 are accepted; any other value returns null instead of throwing.
        if (prefixLength < 0 || prefixLength >= 33) {
            return null;
        }
        String ones = StringsKt.repeat("1", prefixLength);
        // Pads the ones with zeros to 32 characters and splits them into four 8-bit groups, so 20
        // gives 11111111, 11111111, 11110000, 00000000.
        Iterable iterable = StringsKt.chunked(StringsKt.padEnd(ones, 32, '0'), 8);
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each group is parsed in base 2, giving 255, 255, 240, 0, which are then joined as
            // 255.255.240.0.
            collection.add(Integer.parseInt((String) iterator.next(), CharsKt.checkRadix(2)));
        }
        return CollectionsKt.joinToString(collection, ".", "", "", -1, "...", null);
    }

    public final boolean isValidCidr(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        MatchResult match = new Regex("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})/(\\d{1,2})$").find(input, 0);
        if (match == null) {
            return false;
        }
        boolean valid = true;
        String[] octets = new String[4];
        MatchResult.Destructured destructured = match.getDestructured();
        octets[0] = destructured.getMatch().getGroupValues().get(1);
        octets[1] = destructured.getMatch().getGroupValues().get(2);
        octets[2] = destructured.getMatch().getGroupValues().get(3);
        octets[3] = destructured.getMatch().getGroupValues().get(4);
        String prefixText = destructured.getMatch().getGroupValues().get(5);
        Iterable octetList = CollectionsKt.listOf(octets);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(octetList, 10));
        for (String str : (Iterable<String>) octetList) {
            arrayList.add(StringsKt.toIntOrNull(str));
        }
        Integer prefix = StringsKt.toIntOrNull(prefixText);
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                // An octet outside 0 to 255 marks the address invalid and ends the scan.
                if (num == null || !new IntRange(0, 255).contains(num.intValue())) {
                    valid = false;
                    break;
                }
            }
        }
        // The prefix must be 0 to 32 whatever the octets gave, so true needs both checks to pass.
        if (prefix == null || !new IntRange(0, 32).contains(prefix.intValue())) {
            valid = false;
        }
        return valid;
    }

    public final boolean isValidMask(String mask) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        // Anything other than exactly four parts fails at once, such as 255.255.0 or a trailing
        // dot, which gives an empty fifth part.
        List split = StringsKt.split(mask, new String[]{"."}, false, 0);
        if (split.size() != 4) {
            return false;
        }
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
        Iterator iterator = split.iterator();
        while (iterator.hasNext()) {
            Integer value = StringsKt.toIntOrNull((String) iterator.next());
            if (value == null) {
                return false;
            }
            int intValue = value.intValue();
            if (intValue < 0 || intValue >= 256) {
                return false;
            }
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            // Left-pads the binary text to eight characters with spaces, which the replace turns
            // into zeros, so 240 becomes 11110000 and 0 becomes 00000000.
            String format = String.format("%8s", Arrays.copyOf(new Object[]{Integer.toBinaryString(intValue)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            collection.add(StringsKt.replace(format, ' ', '0', false));
        }
        // A valid mask is a run of ones followed only by zeros
        return new Regex("^1*0*$").matches(CollectionsKt.joinToString(collection, "", "", "", -1, "...", null));
    }

    public final Integer getPrefixLength(String mask) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        if (!isValidMask(mask)) {
            return null;
        }
        Iterable parts = StringsKt.split(mask, new String[]{"."}, false, 0);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
            // parseInt here relies on isValidMask having already accepted every part as an integer
            // from 0 to 255.
            String format = String.format("%8s", Arrays.copyOf(new Object[]{Integer.toBinaryString(Integer.parseInt((String) it.next()))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            arrayList.add(StringsKt.replace(format, ' ', '0', false));
        }
        CharSequence bits = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
        int i = 0;
        for (int i2 = 0; i2 < bits.length(); i2++) {
            if (bits.charAt(i2) == '1') {
                i++;
            }
        }
        return Integer.valueOf(i);
    }
}
