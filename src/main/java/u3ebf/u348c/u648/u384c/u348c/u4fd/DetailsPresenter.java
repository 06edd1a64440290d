package u3ebf.u348c.u648.u384c.u348c.u4fd;

public interface DetailsPresenter {

    /**
     * Fetches every bill and shows the totals and the day cards.
     */
    void loadData();

    /**
     * Detaches the view: an answer that comes later touches nothing.
     */
    void release();
}
