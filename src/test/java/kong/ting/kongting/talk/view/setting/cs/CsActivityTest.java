/*
 * Checks the customer-service inquiry screen reached from the my-info tab. A filled form is sent,
 * stored for the member and then listed in the history tab on reopening, while an inquiry whose
 * content is only spaces is refused and nothing is stored. openCs and ask reuse
 * SettingFragmentTest.openMyInfo for sign-in and tab setup.
 */
package kong.ting.kongting.talk.view.setting.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.testsupport.AppDriver;
import kong.ting.kongting.talk.testsupport.Seed;
import kong.ting.kongting.talk.testsupport.StandInServers;
import kong.ting.kongting.talk.view.setting.SettingFragment;
import kong.ting.kongting.talk.view.setting.SettingFragmentTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import talkserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CsActivityTest {
    @ClassRule
    public static final StandInServers SERVERS = new StandInServers();

    /**
     * The screen is opened from the my-info tab each time, so the history is read from a fresh
     * activity.
     */
    private static CsActivity openCs(SettingFragment tab) {
        tab.getView().findViewById(R.id.ll_cs_btn).performClick();
        return AppDriver.waitForStart(CsActivity.class, 5000);
    }

    private static void ask(CsActivity cs, String email, String content) {
        ((EditText) cs.findViewById(R.id.et_cs_email)).setText(email);
        ((EditText) cs.findViewById(R.id.et_cs_content)).setText(content);
        // The done button sends the email and content already set in the two fields.
        cs.findViewById(R.id.btn_done).performClick();
    }

    @Test
    public void inquiryIsSentAndShowsInHistory() {
        String me = Seed.join("01050002001", "문의남", "M", "1990", "SEO");
        SettingFragment tab = SettingFragmentTest.openMyInfo("01050002001", "문의남");

        CsActivity cs = openCs(tab);
        ask(cs, "me@example.com", "결제 내역을 확인하고 싶어요");
        // A successful send finishes the activity and shows the success toast.
        assertTrue(AppDriver.waitFor(cs::isFinishing, 10000));
        assertEquals("문의내용이 정상적으로 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        // Store.find filters the stored inquiries by u_id; the member's first inquiry must carry
        // the typed email.
        assertEquals("me@example.com", Store.find(Seed.stored().qna, "u_id", me).get(0).get("qa_email"));

        CsActivity again = openCs(tab);
        again.findViewById(R.id.tv_cs_list_tab).performClick();
        // Both the adapter count and the child count must be 1, so the row is laid out before
        // getChildAt(0) reads its question text.
        assertTrue(AppDriver.waitFor(() -> {
            RecyclerView list = again.findViewById(R.id.rv_cs_list);
            return list != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        }, 10000));
        TextView question = ((RecyclerView) again.findViewById(R.id.rv_cs_list)).getChildAt(0).findViewById(R.id.tv_qus);
        assertEquals("결제 내역을 확인하고 싶어요", question.getText().toString());
    }

    @Test
    public void emptyInquiryIsRefused() {
        String me = Seed.join("01050002002", "빈문의", "M", "1990", "SEO");
        CsActivity cs = openCs(SettingFragmentTest.openMyInfo("01050002002", "빈문의"));

        // Content of only spaces is treated as empty and refused.
        ask(cs, "me@example.com", "   ");
        // Nothing completes on refusal, so the test idles a fixed 500 ms instead of waiting on a
        // condition.
        AppDriver.idle(500);
        assertEquals("입력값을 확인해 주세요", ShadowToast.getTextOfLatestToast());
        assertFalse(cs.isFinishing());
        // The activity stays open and no inquiry is stored.
        assertTrue(Store.find(Seed.stored().qna, "u_id", me).isEmpty());
    }
}
