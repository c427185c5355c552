package app.view.indicator.base;

/**
 * A tab title view, told when its page becomes selected or stops being selected.
 */
public interface PagerTitle {

    /**
     * Paired with onDeselected; each should undo what the other applies.
     */
    void onSelected();

    void onDeselected();
}
