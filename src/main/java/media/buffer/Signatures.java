package media.buffer;

/**
 * Base of the box-reading types, with the box type signatures they compare against.
 */
public abstract class Signatures {

    /** The ISO BMFF box type "uuid": such a box carries a further 16-byte extended type. */
    public static final byte[] EXTENDED_TYPE = {'u', 'u', 'i', 'd'};
}
