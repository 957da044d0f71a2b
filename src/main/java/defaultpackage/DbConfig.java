package defaultpackage;

import java.util.Properties;

/**
 * The settings of a connection pool: hutool's pooled DbConfig, its password and connection
 * properties also under the names the pool's connections read.
 */
public class DbConfig extends cn.hutool.db.ds.pooled.DbConfig {

    public DbConfig(String url, String user, String password) {
        super(url, user, password);
    }

    public String getPassword() {
        return getPass();
    }

    public Properties getConnectionProperties() {
        return getConnProps();
    }
}
