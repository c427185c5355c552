package app.widget.refresh;

/**
 * COMMON_MODEL loads more when the list is scrolled to its end; NONE never does.
 */
public enum LoadMoreMode {
    /**
     * EasyRefreshLayout checks the mode on each scroll, so a change applies at once.
     */
    COMMON_MODEL, NONE
}
