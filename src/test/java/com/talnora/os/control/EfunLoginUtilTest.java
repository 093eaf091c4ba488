/*
 * Feeds login configuration JSON to the shared EfunLoginUtil and checks what it keeps and decides.
 * Each platform entry has an order and a login and register block of "|"-separated appPlatform,
 * version and packageName values. A check closes when any of its three arguments equals one listed
 * value of the matching block. Other cases check that empty input sets default orders, that
 * malformed or non-integer input leaves orders untouched while the raw string is still stored, and
 * that sort orders an int array in place.
 */
package com.talnora.os.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EfunLoginUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * getInstall hands back one shared instance, so values set by one test can still be present in
     * the next.
     */
    private final EfunLoginUtil util = EfunLoginUtil.getInstall();

    private static String platform(String name, int order) {
        String limits = "{\"appPlatform\":\"ios|" + name + "\",\"version\":\"1.0|" + name + "\",\"packageName\":\"x." + name + "\"}";
        // For example, platform("fb", 4) gives "fb":{"order":"4","login":L,"register":L}, where L
        // lists appPlatform "ios|fb", version "1.0|fb" and packageName "x.fb".
        return "\"" + name + "\":{\"order\":\"" + order + "\",\"login\":" + limits + ",\"register\":" + limits + "}";
    }

    @Test
    public void configClosesListedPlatformsVersionsAndPackages() {
        String config = "{" + platform("efun", 0) + "," + platform("fb", 4) + "," + platform("google", 6) + ","
                + platform("mac", 7) + "," + platform("vk", 8) + "," + platform("twitter", 9) + "}";
        // The whole config is stored as given and read back by getResult; the order strings become
        // Integers.
        util.efunJsonForLoginParas(context, config, 0);
        assertSame(util, EfunLoginUtil.getInstall());
        assertEquals(config, util.getResult());
        assertEquals(Integer.valueOf(4), util.fbOrder);
        assertEquals(Integer.valueOf(6), util.googleOrder);
        assertEquals(Integer.valueOf(8), util.vkOrder);
        assertEquals(Integer.valueOf(9), util.twitterOrder);

        assertTrue(util.isLoginOpen("android", "1.1", "com.petsclub.fun"));
        // The efun entry is checked through the plain isLoginOpen and isRegisterOpen. Here "efun"
        // equals one listed appPlatform value, so login closes.
        assertFalse(util.isLoginOpen("efun", "1.1", "com.petsclub.fun"));
        assertFalse(util.isRegisterOpen("android", "efun", "com.petsclub.fun"));
        assertFalse(util.isFbLoginOpen("android", "1.1", "x.fb"));
        assertFalse(util.isFbRegister("fb", "1.1", "com.petsclub.fun"));
        // The version "1.0" is listed for mac, so login closes even with the default platform and
        // package.
        assertFalse(util.isMacLogin("android", "1.0", "com.petsclub.fun"));
        assertFalse(util.isMacRegister("android", "1.1", "x.mac"));
        assertFalse(util.isGoogleLogin("google", "1.1", "com.petsclub.fun"));
        assertFalse(util.isGoogleRegister("android", "google", "com.petsclub.fun"));
        assertFalse(util.isVKLogin("android", "1.1", "x.vk"));
        assertFalse(util.isVKRegister("vk", "1.1", "com.petsclub.fun"));
        assertFalse(util.isTwitterLogin("android", "twitter", "com.petsclub.fun"));
        assertFalse(util.isTwitterRegister("android", "1.1", "x.twitter"));
        // Only whole entries close; a blank argument never does.
        assertTrue(util.isTwitterRegister("android", "1", "x.twitte"));
        // A null package is taken without an exception.
        assertTrue(util.isVKLogin("", " ", null));
    }

    @Test
    public void emptyResultSetsDefaultsAndBadConfigOnlyStoresIt() {
        // An empty result sets isValuation to "efun" and the default orders fb 1, google 2,
        // twitter 3 and vk 5.
        util.efunJsonForLoginParas(context, "", 0);
        assertEquals("efun", util.isValuation);
        assertEquals(Integer.valueOf(1), util.fbOrder);
        assertEquals(Integer.valueOf(2), util.googleOrder);
        assertEquals(Integer.valueOf(3), util.twitterOrder);
        assertEquals(Integer.valueOf(5), util.vkOrder);

        // The truncated JSON is still stored, but the orders keep the defaults set just before, so
        // this case depends on the empty-string call above.
        util.efunJsonForLoginParas(context, "{\"fb\":{\"order\":\"7\"", 0);
        assertEquals("{\"fb\":{\"order\":\"7\"", util.getResult());
        assertEquals(Integer.valueOf(1), util.fbOrder);

        // "1.5" is not an integer, so fbOrder stays at 1.
        util.efunJsonForLoginParas(context, "{\"fb\":{\"order\":\"1.5\"}}", 0);
        assertEquals(Integer.valueOf(1), util.fbOrder);
    }

    @Test
    public void sortAscending() {
        int[] orders = {5, 3, 9, 1, 3};
        // Sorts the given array in place, ascending, with duplicates kept.
        EfunLoginUtil.sort(orders);
        assertArrayEquals(new int[] {1, 3, 3, 5, 9}, orders);
    }
}
