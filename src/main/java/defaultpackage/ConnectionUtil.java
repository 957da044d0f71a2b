package defaultpackage;

import cn.hutool.db.DbUtil;

import java.sql.Connection;

/**
 * Releases a database connection: closes it, quietly.
 */
public final class ConnectionUtil {

    private ConnectionUtil() {
    }

    public static void release(Connection connection) {
        DbUtil.close(connection);
    }
}
