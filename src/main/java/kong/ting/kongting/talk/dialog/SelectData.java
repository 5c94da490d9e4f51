package kong.ting.kongting.talk.dialog;

/**
 * SelectAdapter 의 한 줄 선택 상태
 */
public class SelectData {
    /**
     * Every new row starts unselected.
     */
    private boolean selected = false;

    public SelectData() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
