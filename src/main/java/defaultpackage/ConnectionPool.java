package defaultpackage;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pool of database connections made from one configuration; a closed PooledConnection comes back
 * to it as an idle one.
 */
public class ConnectionPool {

    public final DbConfig config;
    public final ConcurrentLinkedQueue<PooledConnection> idle = new ConcurrentLinkedQueue<>();

    public ConnectionPool(DbConfig config) {
        this.config = config;
    }

    public DbConfig getConfig() {
        return config;
    }

    public void returnConnection(PooledConnection connection) {
        idle.offer(connection);
    }
}
