package org.apache.harmony.security.provider.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandomSpi;

/**
 * Stand-in for the Android platform's old SHA1PRNG (removed from newer platforms), which luckygold's
 * AESEncryptor names in its own provider. As on the platform, a generator seeded before its first use
 * gives the same bytes for the same seed: each block is SHA-1 over the seed state and a counter.
 */
public class SHA1PRNG_SecureRandomImpl extends SecureRandomSpi {
    /**
     * A generator that is never seeded starts from this empty state, so every such instance gives
     * the same bytes. The platform's SHA1PRNG seeds itself from system randomness when used
     * unseeded.
     */
    private byte[] state = new byte[0];
    private long counter;

    @Override
    protected void engineSetSeed(byte[] seed) {
        byte[] next = new byte[state.length + seed.length];
        System.arraycopy(state, 0, next, 0, state.length);
        System.arraycopy(seed, 0, next, state.length, seed.length);
        state = sha1(next);
    }

    @Override
    protected void engineNextBytes(byte[] bytes) {
        int done = 0;
        while (done < bytes.length) {
            byte[] in = new byte[state.length + 8];
            System.arraycopy(state, 0, in, 0, state.length);
            long c = counter++;
            for (int i = 0; i < 8; i++) {
                in[state.length + i] = (byte) (c >>> (8 * i));
            }
            byte[] block = sha1(in);
            int n = Math.min(block.length, bytes.length - done);
            System.arraycopy(block, 0, bytes, done, n);
            done += n;
        }
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
        byte[] seed = new byte[numBytes];
        new java.security.SecureRandom().nextBytes(seed);
        return seed;
    }

    private static byte[] sha1(byte[] in) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(in);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
