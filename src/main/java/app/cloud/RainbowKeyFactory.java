/*
 * Key factory for Rainbow signature keys that converts between key objects and key specifications.
 * Rainbow-specific specs build keys directly, while encoded PKCS#8 and X.509 specs are parsed into
 * info objects and passed to generatePrivate or generatePublic, which unpack the key parameters.
 * engineGetKeySpec goes the other way, and engineTranslateKey accepts only keys that are already
 * Rainbow key objects. Unsupported key types, spec classes and parse failures all end as
 * InvalidKeyException or InvalidKeySpecException.
 */
package app.cloud;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;
import org.bouncycastle.pqc.jcajce.provider.rainbow.BCRainbowPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.rainbow.BCRainbowPublicKey;

public class RainbowKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if ((key instanceof BCRainbowPrivateKey) || (key instanceof BCRainbowPublicKey)) {
            // Keys of the supported types are returned as they are, with no copy or conversion.
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (!(key instanceof BCRainbowPrivateKey)) {
            if (!(key instanceof BCRainbowPublicKey)) {
                // The message names the runtime class of the key that was passed in.
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }
            // isAssignableFrom matches only the named spec class or a subclass of it, so asking
            // for the general KeySpec class does not match and ends at the final throw.
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
            if (RainbowPublicKeySpec.class.isAssignableFrom(cls)) {
                BCRainbowPublicKey bCRainbowPublicKey = (BCRainbowPublicKey) key;
                return new RainbowPublicKeySpec(bCRainbowPublicKey.d(), bCRainbowPublicKey.a(), bCRainbowPublicKey.c(), bCRainbowPublicKey.b());
            }
        } else if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
            // Private keys export as PKCS#8 from their own encoding; any other requested class
            // that is not RainbowPrivateKeySpec reaches the final throw.
            return new PKCS8EncodedKeySpec(key.getEncoded());
        } else {
            if (RainbowPrivateKeySpec.class.isAssignableFrom(cls)) {
                BCRainbowPrivateKey bCRainbowPrivateKey = (BCRainbowPrivateKey) key;
                return new RainbowPrivateKeySpec(bCRainbowPrivateKey.c(), bCRainbowPrivateKey.a(), bCRainbowPrivateKey.d(), bCRainbowPrivateKey.b(), bCRainbowPrivateKey.f(), bCRainbowPrivateKey.e());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override // java.security.KeyFactorySpi
    public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof RainbowPrivateKeySpec) {
            return new BCRainbowPrivateKey((RainbowPrivateKeySpec) keySpec);
        }
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            try {
                // The bytes are parsed into an ASN.1 object first and then read as private-key
                // info before generatePrivate decodes the parameters.
                return generatePrivate(RainbowPrivateInfo.getInstance(Asn1Primitive.fromByteArray(((PKCS8EncodedKeySpec) keySpec).getEncoded())));
            } catch (Exception e) {
                // Every failure while parsing or building the key is rethrown with only the
                // original exception's text as its message.
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override // java.security.KeyFactorySpi
    public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof RainbowPublicKeySpec) {
            return new BCRainbowPublicKey((RainbowPublicKeySpec) keySpec);
        }
        if (keySpec instanceof X509EncodedKeySpec) {
            try {
                // Unlike the private path, the raw encoded bytes go to
                // RainbowPublicInfo.getInstance without a separate ASN.1 parse step.
                return generatePublic(RainbowPublicInfo.getInstance(((X509EncodedKeySpec) keySpec).getEncoded()));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // The message includes the spec object itself, not just its class.
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override // org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter
    public PrivateKey generatePrivate(RainbowPrivateInfo rainbowPrivateInfo) throws IOException {
        RainbowPrivateKeyParams params = RainbowPrivateKeyParams.getInstance(rainbowPrivateInfo.parsePrivateKey());
        // The decoded inverse matrices, offset vectors, vi values and layers are passed to the key
        // constructor in this order.
        return new BCRainbowPrivateKey(params.getInvA1(), params.getB1(), params.getInvA2(), params.getB2(), params.getVi(), params.getLayers());
    }

    @Override // org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter
    public PublicKey generatePublic(RainbowPublicInfo rainbowPublicInfo) throws IOException {
        KeyBundleSequence keyBundleSequence = KeyBundleSequence.getInstance(rainbowPublicInfo.parsePublicKey());
        // The serial number, public keys, secondary keys and digest read from the encoded sequence
        // become the public key's fields in this order.
        return new BCRainbowPublicKey(keyBundleSequence.getSerialNumber(), keyBundleSequence.getPublicKeys(), keyBundleSequence.getSecondaryKeys(), keyBundleSequence.getDigest());
    }
}
