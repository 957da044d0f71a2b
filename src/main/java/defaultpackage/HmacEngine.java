/*
 * Adapts a javax.crypto.Mac to the MacEngine interface. init gets a Mac from MacFactory, generates
 * a key when none is given, and initialises it with or without a parameter spec. Any failure
 * during init is rethrown as a hutool CryptoException. The other methods delegate to the Mac.
 */
package defaultpackage;

import cn.hutool.crypto.CryptoException;

import java.io.InputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Mac;

/**
 * HmacEngine
 */
public class HmacEngine implements MacEngine {

    public Mac mac;

    public HmacEngine(String algorithm, Key key, AlgorithmParameterSpec spec) {
        init(algorithm, key, spec);
    }

    @Override
    public int getMacLength() {
        return mac.getMacLength();
    }

    @Override
    public String getAlgorithm() {
        return mac.getAlgorithm();
    }

    @Override
    public void reset() {
        mac.reset();
    }

    @Override
    public void update(byte[] in) {
        mac.update(in);
    }

    @Override
    public void update(byte[] in, int offset, int len) {
        mac.update(in, offset, len);
    }

    @Override
    public byte[] doFinal() {
        return mac.doFinal();
    }

    @Override
    public byte[] digestStream(InputStream data, int bufferLength) {
        // Stream reading is handled by CryptoStreams, which feeds the data through this engine's
        // update and doFinal.
        return CryptoStreams.digest(this, data, bufferLength);
    }

    public HmacEngine init(String algorithm, Key key, AlgorithmParameterSpec spec) {
        try {
            this.mac = MacFactory.getMac(algorithm);
            // A generated key is used only to initialise the Mac and is not stored.
            if (key == null) {
                key = MacFactory.generateKey(algorithm);
            }
            if (spec != null) {
                this.mac.init(key, spec);
            } else {
                this.mac.init(key);
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        // Returns this so calls can be chained; calling init again replaces the Mac and its key.
        return this;
    }
}
