package kong.ting.kongting.talk.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    @Test
    public void knownNumberSignsInToMemberList() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String me = Seed.join("01011112222", "민수", "M", "1995", "SEO");
        Seed.join("01033334444", "지현", "F", "1996", "SEO");
        AppDriver.simLine("01011112222");

        AppDriver.start(SplashActivity.class, null);
        MainActivity main = AppDriver.waitForStart(MainActivity.class, 10000);

        assertNotNull(main);
        assertEquals(me, AppData.getInstance().getMemberId());
        assertEquals(18, AppData.getInstance().getAreaItems().size());
        RecyclerView list = main.findViewById(R.id.rv_member_list);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
    }

    @Test
    public void unknownNumberGoesToSignUp() {
        AppDriver.simLine("01099998888");
        AppDriver.start(SplashActivity.class, null);
        assertNotNull(AppDriver.waitForStart(JoinMember01Activity.class, 10000));
    }
}
