package u3ebf.u348c.u648.u384c.u348c.u648;

/**
 * The statistics screen's presenter.
 */
public interface u648_2 {

    /**
     * Fetches the statistics of type, 0 expense and 1 income, and shows them.
     */
    void ӽ(int type);

    /**
     * The expense/income switch: loads that type.
     */
    void Ẹ(int type);

    /**
     * The type of the last load asked for.
     */
    int و();

    /**
     * Drops what the last load left, so that nothing of it overwrites the next one.
     */
    void آ();

    /**
     * Releases the view.
     */
    void ޙ();
}
