package kong.ting.kongting.talk.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 문자열 변환
 */
public class CalendarUtil {

    private static class Singleton {
        private static final CalendarUtil instance = new CalendarUtil();
    }

    public static CalendarUtil getInstance() {
        return CalendarUtil.Singleton.instance;
    }

    /**
     * date 를 fromPattern 으로 읽어 toPattern 형식으로 반환
     * ex) "2020-01-02 13:45:00", "yyyy-MM-dd HH:mm:ss", "HH:mm" -> "13:45"
     * null 이면 "", 형식이 맞지 않으면 date 그대로 반환
     */
    public String parseTime(String date, String fromPattern, String toPattern) {
        // An empty string also returns "", not only null.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // SimpleDateFormat is lenient by default, so "2020-13-01" rolls into the next year
            // instead of failing. parse also ignores text after the matched pattern.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.KOREA).parse(date);
            if (parsed == null) {
                return date;
            }
            return new SimpleDateFormat(toPattern, Locale.KOREA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
