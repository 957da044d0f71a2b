/*
 * Immutable connection settings built through a nested Builder. Callers fill the public fields
 * directly or through the chained setters, then call build(). build() hands the builder to the
 * constructor, which copies user name, password, tags, token and region into final fields. After
 * construction, changes to the builder no longer affect the built object, except through the
 * shared tags array.
 */
package defaultpackage;

public class ConnectionInfo {
    /**
     * 用户名
     */
    public final String userName;
    /**
     * 密码
     */
    public final String password;
    /**
     * 连接使用的tags
     */
    public final String[] tags;
    /**
     * 连接使用的token
     */
    public final String token;
    /**
     * 连接的服务的区域
     */
    public final String region;

    public String[] getTags() {
        return tags;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Reads every value through the Builder's static getters, so a field left unset on the builder
     * stays null here.
     */
    public ConnectionInfo(Builder builder) {
        userName = Builder.getUserName(builder);
        password = Builder.getPassword(builder);
        tags = Builder.getTags(builder);
        Builder.getScopes(builder);
        token = Builder.getToken(builder);
        region = Builder.getRegion(builder);
        Builder.getExtra(builder);
        Builder.getEndpoint(builder);
    }


    /**
     * Mutable staging object: every field is public and may also be set directly, and each setter
     * returns the same builder so calls can be chained.
     */
    public static class Builder {
        public String userName;
        public String password;
        public String[] tags;
        public String[] scopes;
        public String token;
        public String region;
        public String endpoint;
        public String extra;

        public static String getEndpoint(Builder builder) {
            return builder.endpoint;
        }

        public static String[] getScopes(Builder builder) {
            return builder.scopes;
        }

        public static String[] getTags(Builder builder) {
            return builder.tags;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getPassword(Builder builder) {
            return builder.password;
        }

        public static String getRegion(Builder builder) {
            return builder.region;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static String getUserName(Builder builder) {
            return builder.userName;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setEndpoint(String endpoint){
            this.endpoint = endpoint;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * Stores the array reference itself, so the built ConnectionInfo and its getTags() share
         * this array with the caller.
         */
        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }


        /**
         * Each call creates a new ConnectionInfo from the builder's current state, so one builder
         * can produce several snapshots.
         */
        public ConnectionInfo build() {
            return new ConnectionInfo(this);
        }
    }
}
