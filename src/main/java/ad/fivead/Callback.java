package ad.fivead;

/**
 * Base type of the Five SDK's entry object; it carries no state of its own.
 */
public abstract class Callback {
}
