/*
 * ASN.1 value holding a version number and five byte blocks, each stored through
 * Asn1Arrays.cloneBytes. toASN1Primitive encodes an outer sequence of three items: the integer 0,
 * an inner sequence of the version and the first four blocks as octet strings, and tailBlock as an
 * octet string wrapped in a TaggedBlock with tag number 0.
 */
package app.cloud;

public class KeyBlockSequence extends AsnObject {
    public final int version;
    public final byte[] firstBlock;
    public final byte[] secondBlock;
    public final byte[] thirdBlock;
    public final byte[] fourthBlock;
    public final byte[] tailBlock;

    public KeyBlockSequence(int version, byte[] firstBlock, byte[] secondBlock, byte[] thirdBlock, byte[] fourthBlock, byte[] tailBlock) {
        this.version = version;
        this.firstBlock = Asn1Arrays.cloneBytes(firstBlock);
        this.secondBlock = Asn1Arrays.cloneBytes(secondBlock);
        this.thirdBlock = Asn1Arrays.cloneBytes(thirdBlock);
        this.fourthBlock = Asn1Arrays.cloneBytes(fourthBlock);
        this.tailBlock = Asn1Arrays.cloneBytes(tailBlock);
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        VectorBuilder vector = new VectorBuilder();
        // The leading integer is always 0, whatever version holds; version is written only inside
        // the inner sequence.
        vector.add(new Asn1Integer(0L));
        VectorBuilder dataBuilder = new VectorBuilder();
        dataBuilder.add(new Asn1Integer(this.version));
        dataBuilder.add(new Asn1OctetStringNode(this.firstBlock));
        dataBuilder.add(new Asn1OctetStringNode(this.secondBlock));
        dataBuilder.add(new Asn1OctetStringNode(this.thirdBlock));
        dataBuilder.add(new Asn1OctetStringNode(this.fourthBlock));
        vector.add(new SequenceEncoder(dataBuilder));
        // tailBlock is kept outside the inner sequence and wrapped with tag number 0 and the flag
        // true, so it is encoded differently from the four data blocks.
        vector.add(new TaggedBlock(true, 0, new Asn1OctetStringNode(this.tailBlock)));
        return new SequenceEncoder(vector);
    }
}
