package u3ebf.u348c.u648.u384c.u348c.u4fd;

/**
 * The add-bill dialog's presenter.
 */
public interface u799_2 {

    /**
     * Shows the categories of type, 0 expense and 1 income, the first one picked.
     */
    void 㮢(int type);

    /**
     * Picks the category at index.
     */
    void 㒌(int index);

    /**
     * Saves a bill of the picked category with this money.
     */
    void 㡌(String money);

    /**
     * Releases the view.
     */
    void ޙ();
}
