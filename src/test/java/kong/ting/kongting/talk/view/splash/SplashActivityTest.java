/*
 * Covers the splash screen's start-up paths: a SIM number that belongs to a member signs in and
 * reaches the member list, and an unknown number goes to sign-up. It also checks the phone
 * permission request, where denial closes the screen with a toast and a grant continues the
 * start-up. AppDriver.simLine sets the number the splash reads before each start.
 */
package kong.ting.kongting.talk.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.join.JoinMember01Activity;
import kong.ting.kongting.talk.view.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void knownNumberSignsInToMemberList() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String me = Seed.join("01011112222", "민수", "M", "1995", "SEO");
        Seed.join("01033334444", "지현", "F", "1996", "SEO");
        // The SIM line matches the first joined member, so the splash signs that member in.
        AppDriver.simLine("01011112222");

        AppDriver.start(SplashActivity.class, null);
        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);

        assertNotNull(main);
        // Sign-in stores the member id in AppData, and the area list is loaded during start-up.
        assertEquals(me, AppData.getInstance().getMemberId());
        assertEquals(18, AppData.getInstance().getAreaItems().size());
        RecyclerView list = main.findViewById(R.id.rv_member_list);
        // The list must hold exactly one row: the other joined member, not the signed-in one.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
    }

    @Test
    public void unknownNumberGoesToSignUp() {
        AppDriver.simLine("01099998888");
        AppDriver.start(SplashActivity.class, null);
        assertNotNull(AppDriver.waitForStart(JoinMember01Activity.class, 10000));
    }

    @Test
    public void phonePermissionIsAskedAndDenialLeaves() {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        SplashActivity splash = AppDriver.start(SplashActivity.class, null);
        // The splash asks for phone permissions with request code 100; the test answers that
        // request itself.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Both permissions are denied, so the splash finishes and shows a toast.
        splash.onRequestPermissionsResult(100, asked, denied);
        assertTrue(splash.isFinishing());
        assertEquals("권한 설정 후 이용가능합니다.", ShadowToast.getTextOfLatestToast());

        // 허용하면 그대로 시작한다
        splash = AppDriver.start(SplashActivity.class, null);
        // The SIM line is set before the grant is delivered; since that number belongs to no
        // member, the granted start-up ends at sign-up.
        AppDriver.simLine("01077776666");
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After the grant the splash stays open and continues instead of finishing.
        assertFalse(splash.isFinishing());
        assertNotNull(AppDriver.waitForStart(JoinMember01Activity.class, 10000));
    }
}
