/*
 * Converts a key bundle between short-array form and an ASN.1 sequence. The short-array
 * constructor stores the arrays as bytes through ArrayCopyUtil with version 0, and the getters
 * convert them back the same way. toASN1Primitive writes, in order, the version or originator, the
 * serial number, a sequence of publicKeys octet strings, a sequence of secondaryKeys octet strings
 * and a one-element sequence holding the digest. The ASN1Sequence constructor reads the same five
 * positions.
 */
package app.cloud;

/**
 * ASN.1 sequence of a version (or an object identifier), an integer and three
 * sequences of octet strings.
 */
public class KeyBundleSequence
    extends ASN1Object
{
    public byte[][]  publicKeys;
    public byte[][]  secondaryKeys;
    public Asn1Integer version;
    public Asn1Integer serialNumber;
    public ASN1ObjectIdentifier  originator;
    public byte[]    digest;

    /**
     * Base constructor.
     *
     * @param serialNumber the integer stored after the version.
     * @param publicKeys the first group of arrays.
     * @param secondaryKeys the second group of arrays.
     * @param digest the single array stored last.
     */
    public KeyBundleSequence(int serialNumber, short[][] publicKeys, short[][] secondaryKeys, short[] digest)
    {
        this.version = new Asn1Integer(0);
        this.serialNumber = new Asn1Integer(serialNumber);
        this.publicKeys = ArrayCopyUtil.toByteMatrix(publicKeys);
        this.secondaryKeys = ArrayCopyUtil.toByteMatrix(secondaryKeys);
        this.digest = ArrayCopyUtil.toByteArray(digest);
    }

    /**
     * Returns an existing instance unchanged, parses any other non-null object as a sequence, and
     * returns null for null.
     */
    public static KeyBundleSequence getInstance(Object o)
    {
        if (o instanceof KeyBundleSequence)
        {
            return (KeyBundleSequence)o;
        }
        else if (o != null)
        {
            return new KeyBundleSequence(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public short[][] getPublicKeys()
    {
        return ArrayCopyUtil.toShortMatrix(publicKeys);
    }

    public short[] getDigest()
    {
        return ArrayCopyUtil.toShortArray(digest);
    }

    public short[][] getSecondaryKeys()
    {
        return ArrayCopyUtil.toShortMatrix(secondaryKeys);
    }

    public int getSerialNumber()
    {
        return serialNumber.getValue().intValue();
    }

    @Override
    public Asn1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // A decoded sequence whose first element was an object identifier has no version, so the
        // originator is written back in its place.
        v.add((null == version) ? originator : version);

        v.add(serialNumber);

        ASN1EncodableVector keys = new ASN1EncodableVector();
        // An empty publicKeys array gives an empty inner sequence.
        for (int i = 0; i != publicKeys.length; i++)
        {
            keys.add(new Asn1OctetStringNode(publicKeys[i]));
        }
        v.add(new SequenceEncoder(keys));

        ASN1EncodableVector sKeys = new ASN1EncodableVector();
        for (int i = 0; i != secondaryKeys.length; i++)
        {
            sKeys.add(new Asn1OctetStringNode(secondaryKeys[i]));
        }
        v.add(new SequenceEncoder(sKeys));

        ASN1EncodableVector dig = new ASN1EncodableVector();

        dig.add(new Asn1OctetStringNode(digest));

        v.add(new SequenceEncoder(dig));

        return new SequenceEncoder(v);
    }

    public KeyBundleSequence(ASN1Sequence seq)
    {
        // The first element decides which field is filled: an integer becomes the version,
        // anything else must parse as an object identifier, leaving version null.
        if (seq.getObjectAt(0) instanceof Asn1Integer)
        {
            version = Asn1Integer.getInstance(seq.getObjectAt(0));
        }
        else
        {
            originator = ASN1ObjectIdentifier.getInstance(
                seq.getObjectAt(0));
        }

        serialNumber = Asn1Integer.getInstance(seq.getObjectAt(1));

        ASN1Sequence seqTmp = ASN1Sequence.getInstance(seq.getObjectAt(2));

        publicKeys = new byte[seqTmp.size()][];

        for (int i = 0; i != seqTmp.size(); i++)
        {
            publicKeys[i] = Asn1OctetString.getInstance(seqTmp.getObjectAt(i)).getOctets();
        }

        seqTmp = (ASN1Sequence)seq.getObjectAt(3);

        secondaryKeys = new byte[seqTmp.size()][];

        for (int i = 0; i != seqTmp.size(); i++)
        {
            secondaryKeys[i] = Asn1OctetString.getInstance(seqTmp.getObjectAt(i)).getOctets();
        }

        seqTmp = (ASN1Sequence)seq.getObjectAt(4);

        // Only the first octet string of the fifth element is read as the digest, matching the
        // one-element sequence written by toASN1Primitive.
        digest = Asn1OctetString.getInstance(seqTmp.getObjectAt(0)).getOctets();
    }
}
