/*
 * Checks two helpers in isolation. CalendarUtil.parseTime reformats server timestamps, turns null
 * or empty into "", and returns text it cannot parse unchanged. AppUtil's Korean input filter
 * keeps Hangul, Latin letters, digits and spaces. It drops other characters and shows a toast only
 * when it dropped something.
 */
package kong.ting.kongting.talk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void parseTimeFormatsServerDatesAndKeepsOthers() {
        CalendarUtil util = CalendarUtil.getInstance();
        String from = "yyyy-MM-dd HH:mm:ss";
        assertEquals("13:45", util.parseTime("2020-01-02 13:45:00", from, "HH:mm"));
        assertEquals("01-02 13:45", util.parseTime("2020-01-02 13:45:00", from, "MM-dd HH:mm"));
        assertEquals("", util.parseTime(null, from, "HH:mm"));
        assertEquals("", util.parseTime("", from, "HH:mm"));
        // A value that does not match the pattern comes back as it was, not as "".
        assertEquals("어제", util.parseTime("어제", from, "HH:mm"));
    }

    @Test
    public void koreanFilterDropsSymbolsAndEmojiWithAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        field.setFilters(new InputFilter[]{AppUtil.getInstance().getFilterKorea(activity)});

        field.setText("하늘 Sky 12");
        assertEquals("하늘 Sky 12", field.getText().toString());
        // Allowed input must not trigger the warning toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Punctuation and the surrogate pair are removed, while the single jamo "ㅋ" is kept.
        field.setText("하늘!@#\uD83D\uDE00ㅋ");
        assertEquals("하늘ㅋ", field.getText().toString());
        assertEquals("한글, 영문, 숫자만 입력 가능합니다.", ShadowToast.getTextOfLatestToast());
    }
}
