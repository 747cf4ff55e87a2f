package app.pool;

/**
 * The reader of a range load (a LoadRequest's reader): the parser of its boxes and the box reader
 * that is made from it once, so that the parse state carries over between loaded chunks.
 */
public class CallWrapper {
    public Object parser;
    public Object boxReader;
}
