package defaultpackage;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Holds a raw database connection for a subclass that changes how it is closed.
 */
public abstract class ConnectionWrapper implements AutoCloseable {

    protected Connection connection;

    @Override
    public void close() throws SQLException {
        connection.close();
    }

    public boolean isClosed() throws SQLException {
        return connection.isClosed();
    }
}
