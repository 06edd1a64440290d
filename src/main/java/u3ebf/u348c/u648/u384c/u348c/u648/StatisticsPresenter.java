package u3ebf.u348c.u648.u384c.u348c.u648;

/**
 * The statistics screen's presenter.
 */
public interface StatisticsPresenter {

    /**
     * Fetches the statistics of type, 0 expense and 1 income, and shows them.
     */
    void loadData(int type);

    /**
     * The expense/income switch: loads that type.
     */
    void switchBillType(int type);

    /**
     * The type of the last load asked for.
     */
    int getBillType();

    /**
     * Drops what the last load left, so that nothing of it overwrites the next one.
     */
    void reset();

    /**
     * Releases the view.
     */
    void release();
}
