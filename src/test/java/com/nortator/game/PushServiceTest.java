/*
 * The first test launches the game, takes the push_service start that launch queued, and runs that
 * service. Beforehand it moves the default time zone so that the service's first check lands on
 * 9:00 local time. It then waits for notification 1000 and checks its title, text and target. The
 * second test calls the private GetPushTime through reflection with hour and minute pairs and
 * compares the codes it returns.
 */
package com.nortator.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void remindsAtNine() throws Exception {
        Game.launch();
        // Reuses the exact intent launch started, so the service gets the same extras the game
        // sends.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        TimeZone zone = TimeZone.getDefault();
        // The loop's first check comes at the start of the next minute: shift the zone so it is 9:00.
        while (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(100);
        }
        long day = 24 * 3600000L;
        long check = System.currentTimeMillis() / 60000 * 60000 + 60000;
        // This is the offset that makes the next minute boundary read 9:00 local time. For
        // example, with the check at 14:37 UTC, 9:00 minus 14:37 is -5:37. Java's % keeps that
        // sign, so adding a day and taking % again gives +18:23, and 14:37 plus 18:23 is 9:00. The
        // result is below one day, so it fits the int cast.
        TimeZone.setDefault(new SimpleTimeZone((int) (((9 * 3600000L - check) % day + day) % day), "Reminder"));
        try {
            Robolectric.buildService(push_service.class, started).create().startCommand(0, 1);
            // Polls for up to 75 seconds, enough to cover the wait until the next minute, and
            // stops as soon as one notification is posted.
            for (int i = 0; i < 150 && shadowOf(manager).size() == 0; i++) {
                Thread.sleep(500);
            }
        } finally {
            // The default zone is global to the JVM, so it is restored even if the service or the
            // wait throws.
            TimeZone.setDefault(zone);
        }
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals("Pets Club", shadowOf(notification).getContentTitle());
        assertEquals("Your pets are waiting for you. Come back and play!", shadowOf(notification).getContentText());
        // The notification's pending intent opens the game activity.
        assertEquals(SDKKoudai.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void reminderTimes() throws Exception {
        Method pushTime = push_service.class.getDeclaredMethod("GetPushTime", int.class, int.class);
        // Needed because GetPushTime is not public; without it invoke throws
        // IllegalAccessException.
        pushTime.setAccessible(true);
        push_service service = new push_service();
        // Each case is hour, minute and expected code. The 9:01 and 19:00 cases give 0, so only
        // exact listed times produce a nonzero code.
        int[][] cases = {{9, 0, 1}, {21, 0, 1}, {19, 55, 2}, {12, 0, 3}, {18, 0, 4}, {9, 1, 0}, {19, 0, 0}};
        for (int[] c : cases) {
            // The "hour:minute" message names the failing case. Equality holds only if GetPushTime
            // returns int, since a boxed Long would not equal the boxed expected Integer.
            assertEquals(c[0] + ":" + c[1], c[2], pushTime.invoke(service, c[0], c[1]));
        }
    }
}
