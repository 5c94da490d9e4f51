package kong.ting.kongting.talk.util;

import com.squareup.otto.Bus;

/**
 * 앱 전체에서 쓰는 이벤트 버스 (Otto, 메인 스레드 전용)
 */
public class EventBusProvider {

    private static class Singleton {
        private static final Bus instance = new Bus();
    }

    /**
     * One Bus for the whole app. Otto's default Bus enforces the main thread, so posting from a
     * worker thread throws.
     */
    public static Bus getInstance() {
        return EventBusProvider.Singleton.instance;
    }

    private EventBusProvider() {
    }
}
