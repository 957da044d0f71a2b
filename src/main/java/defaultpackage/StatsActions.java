package defaultpackage;

/**
 * What the daily statistics screen asks of its presenter: fill in the day records and show the
 * first page, load a further page, and drop what is still pending.
 */
public interface StatsActions {

    void startInitialize();

    void requestRecords(int page);

    void cancelPending();
}
