package defaultpackage;

import cn.hutool.crypto.SecureUtil;

import javax.crypto.Mac;

/**
 * Makes MACs and their keys: hutool's SecureUtil.
 */
public class MacFactory extends SecureUtil {

    public static Mac getMac(String algorithm) {
        return SecureUtil.createMac(algorithm);
    }
}
