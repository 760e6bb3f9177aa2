/*
 * Models the information part of a PKCS#10 certification request. The constructor parses a
 * sequence of version, subject, subject public key info and optional attributes, and
 * toASN1Primitive writes the same fields back in that order. getInstance returns an existing
 * instance unchanged and otherwise parses its argument as a sequence. validateAttributes checks
 * that any challengePassword attribute carries exactly one value.
 */
package app.cloud;

import java.util.Enumeration;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public class CertificationRequestInfo
extends AsnObject {
    public Asn1Integer version = new Asn1Integer(0L);
    public DistinguishedName subject;
    public RainbowPublicInfo subjectPublicKeyInfo;
    public AsnVector attributes = null;

    public CertificationRequestInfo(ASN1Sequence sequence) {
        // If the first element is not an Asn1Integer, the cast throws ClassCastException.
        this.version = (Asn1Integer)sequence.getObjectAt(0);
        this.subject = DistinguishedName.getInstance(sequence.getObjectAt(1));
        this.subjectPublicKeyInfo = RainbowPublicInfo.getInstance(sequence.getObjectAt(2));
        // The attributes element is optional. With only three elements, attributes stays null and
        // toASN1Primitive leaves it out again.
        if (sequence.size() > 3) {
            // Read with the same tag handling (false) that toASN1Primitive uses when it writes tag
            // 0, so parsing and encoding round-trip.
            this.attributes = AsnVector.getInstance((Asn1TaggedBase)sequence.getObjectAt(3), false);
        }
        CertificationRequestInfo.validateAttributes(this.attributes);
        // Attribute validation runs before this check, so a bad challengePassword is reported even
        // when a mandatory field is also missing.
        if (this.subject != null && this.version != null && this.subjectPublicKeyInfo != null) {
            return;
        }
        throw new IllegalArgumentException("Not all mandatory fields set in CertificationRequestInfo generator.");
    }

    public static CertificationRequestInfo getInstance(Object object) {
        if (object instanceof CertificationRequestInfo) {
            return (CertificationRequestInfo)object;
        }
        if (object != null) {
            return new CertificationRequestInfo(ASN1Sequence.getInstance(object));
        }
        // A null input yields null rather than an exception.
        return null;
    }

    public static void validateAttributes(AsnVector attributes) {
        if (attributes == null) {
            return;
        }
        Enumeration enumeration = attributes.getObjects();
        while (enumeration.hasMoreElements()) {
            PkcsAttribute attribute = PkcsAttribute.getInstance(enumeration.nextElement());
            // Only challengePassword attributes are checked, and attributes of other types pass
            // with any number of values. Example: a challengePassword with two values throws,
            // while one with one value continues.
            if (!attribute.getAttrType().equals(PKCSObjectIdentifiers.pkcs_9_at_challengePassword) || attribute.getAttrValues().size() == 1) continue;
            throw new IllegalArgumentException("challengePassword attribute must have one value");
        }
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        ASN1EncodableVector aSN1EncodableVector = new ASN1EncodableVector();
        aSN1EncodableVector.add(this.version);
        aSN1EncodableVector.add(this.subject);
        aSN1EncodableVector.add(this.subjectPublicKeyInfo);
        if (this.attributes != null) {
            aSN1EncodableVector.add(new TaggedObject(false, 0, this.attributes));
        }
        return new SequenceEncoder(aSN1EncodableVector);
    }
}
