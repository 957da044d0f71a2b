/*
 * Connection wrapper owned by a ConnectionPool. It opens a JDBC connection from the pool's
 * DbConfig, and on close it hands itself back to the pool and marks itself closed instead of
 * closing that connection.
 */
package defaultpackage;

import cn.hutool.setting.dialect.Props;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 池化的连接
 */
public class PooledConnection extends ConnectionWrapper {

    public final ConnectionPool pool;
    public boolean closed;

    /**
     * 构造
     *
     * @param pool 池
     */
    public PooledConnection(ConnectionPool pool) throws SQLException {
        this.pool = pool;
        final DbConfig config = pool.getConfig();
        // User and password are set only when non-null, and the config's extra properties are
        // copied in afterwards, so a user or password key there overrides them. Connection
        // failures surface as SQLException.
        final Properties properties = new Props();

        final String user = config.getUser();
        if (user != null) {
            properties.setProperty("user", user);
        }
        final String password = config.getPassword();
        if (password != null) {
            properties.setProperty("password", password);
        }
        final Properties connProps = config.getConnectionProperties();
        if (MapHelper.isNotEmpty(connProps)) {
            properties.putAll(connProps);
        }

        this.connection = DriverManager.getConnection(config.getUrl(), properties);
    }

    /**
     * 交由 ConnectionUtil 释放原始连接
     *
     * @return this
     */
    public PooledConnection reuse() {
        ConnectionUtil.release(this.connection);
        return this;
    }

    /**
     * 重新打开连接
     *
     * @return this
     */
    public PooledConnection reopen() {
        // Only clears the flag; the same underlying connection stays in use.
        this.closed = false;
        return this;
    }

    @Override
    public void close() {
        // 归还连接给连接池
        this.pool.returnConnection(this);
        this.closed = true;
    }

    /**
     * Reports closed if it was returned to the pool or if the underlying connection itself is
     * closed.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return this.closed || connection.isClosed();
    }
}
