package u3ebf.u348c.u648.u384c.u348c.u4fd;

/**
 * The add-bill dialog's presenter.
 */
public interface InsertNewDetailsPresenter {

    /**
     * Shows the categories of type, 0 expense and 1 income, the first one picked.
     */
    void switchBillType(int type);

    /**
     * Picks the category at index.
     */
    void setSelectedIndex(int index);

    /**
     * Saves a bill of the picked category with this money.
     */
    void submit(String money);

    /**
     * Releases the view.
     */
    void release();
}
